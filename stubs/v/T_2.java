// Stand-in for an obfuscated CameraX camera2 camera-state adapter: keeps its constructor arguments.
package v;

public class T_2 implements v.S_2 {
    public final Object[] args;

    public T_2(A.u_2 cameraProperties) {
        args = new Object[] {cameraProperties};
    }
}
