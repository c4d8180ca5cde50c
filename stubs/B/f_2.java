// Stand-in for an obfuscated CameraX camera2 camera-info adapter: keeps its constructor arguments.
package B;

public class f_2 {
    public final Object[] args;

    public f_2(I.c_2 cameraMetadata) {
        args = new Object[] {cameraMetadata};
    }
}
