// Stand-in for an obfuscated CameraX camera2 camera-control adapter: keeps its constructor arguments.
package v;

public class b_2 implements Q.C_2 {
    public final Object[] args;

    public b_2(A.u_2 cameraProperties, A.H0_2 evCompensationControl, A.S0_2 flashControl, A.W0_2 focusMeteringControl, A.x1_2 stillCaptureRequestControl, A.B1_2 torchControl, A.c1_2 zoomControl, A.u2_2 zoomCompat, v.S_2 cameraState, C.a_2 requestControl, A.j2_2 useCaseManager, A.r2_2 threads, A.s2_2 sessionState) {
        args = new Object[] {cameraProperties, evCompensationControl, flashControl, focusMeteringControl, stillCaptureRequestControl, torchControl, zoomControl, zoomCompat, cameraState, requestControl, useCaseManager, threads, sessionState};
    }
}
