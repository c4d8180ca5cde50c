// Stand-in for an obfuscated CameraX camera2 output-size corrector: keeps its constructor arguments.
package y;

public class j_2 {
    public final Object[] args;

    public j_2(D.s_2 cameraMetadata) {
        args = new Object[] {cameraMetadata};
    }
}
