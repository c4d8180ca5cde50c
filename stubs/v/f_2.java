// Stand-in for an obfuscated CameraX camera2 camera-info adapter: keeps its constructor arguments.
package v;

public class f_2 implements Q.B_2 {
    public final Object[] args;

    public f_2(A.u_2 cameraProperties, S5.u_2 cameraConfig, v.m_2 callbackMap, v.c_2 controlCollection, A.n_2 cameraControlState, A.W0_2 focusMeteringControl, x.a_2 cameraQuirks, Q.c0_2 surfaceManager, w.i_2 configMapCompat, B.f_2 cameraInfoAdapter, P.k_2 cameraDetails) {
        args = new Object[] {cameraProperties, cameraConfig, callbackMap, controlCollection, cameraControlState, focusMeteringControl, cameraQuirks, surfaceManager, configMapCompat, cameraInfoAdapter, cameraDetails};
    }
}
