// Stand-in for an obfuscated CameraX camera2 surface manager: keeps its constructor arguments.
package v;

public class z_2 implements Q.c0_2 {
    public final Object[] args;

    public z_2(String cameraId, Q.B0_2 quirks) {
        args = new Object[] {cameraId, quirks};
    }
}
