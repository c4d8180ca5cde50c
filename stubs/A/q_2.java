// Stand-in for an obfuscated CameraX camera2 session-processor manager: keeps its constructor arguments.
package A;

public class q_2 {
    public final Object[] args;

    public q_2(A.n_2 cameraControlState, A.o0_2 requestListener, S5.u_2 cameraConfig, x.a_2 cameraQuirks, v.S_2 cameraState, y.m_2 encoderProfiles, D.s_2 cameraMetadata, K.z_2 cameraDevices, A.t sessionArgs) {
        args = new Object[] {cameraControlState, requestListener, cameraConfig, cameraQuirks, cameraState, encoderProfiles, cameraMetadata, cameraDevices, sessionArgs};
    }
}
