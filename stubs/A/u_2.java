// Stand-in for an obfuscated CameraX camera2 camera properties: keeps its constructor arguments.
package A;

public class u_2 {
    public final Object[] args;

    public u_2(S5.u_2 cameraConfig, D.s_2 cameraMetadata) {
        args = new Object[] {cameraConfig, cameraMetadata};
    }
}
