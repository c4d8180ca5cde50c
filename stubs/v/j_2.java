// Stand-in for an obfuscated CameraX camera2 camera adapter: keeps its constructor arguments.
package v;

public class j_2 {
    public final Object[] args;

    public j_2(S5.u_2 cameraConfig, A.j2_2 useCaseManager, Q.C_2 cameraControl, Q.B_2 cameraInfo, A.r2_2 threads, v.m_2 callbackMap) {
        args = new Object[] {cameraConfig, useCaseManager, cameraControl, cameraInfo, threads, callbackMap};
    }
}
