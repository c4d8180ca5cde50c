// Stand-in for an obfuscated CameraX camera2 use-case manager: keeps its constructor arguments.
package A;

/**
 * Stores its constructor arguments in args, in order, and uses or checks none.
 */
public class j2_2 {
    public final Object[] args;

    public j2_2(D.y_2 cameraPipe, v.d_2 controlAdapter, v1.d_2 cameraBuilder, v.S_2 cameraState, A.c1_2 zoomControl, java.util.Set controls, C.a_2 requestControl, v.m_2 callbackMap, A1.s_2 graphConfigProvider, G4.b_2 threadsProvider, G4.b_2 stateAdapterProvider, Q.c0_2 surfaceManager, A.u_2 cameraProperties, K.z_2 cameraDevices, A.q_2 sessionProcessorManager, android.content.Context context, A.G0_2 displayInfoManager) {
        args = new Object[] {cameraPipe, controlAdapter, cameraBuilder, cameraState, zoomControl, controls, requestControl, callbackMap, graphConfigProvider, threadsProvider, stateAdapterProvider, surfaceManager, cameraProperties, cameraDevices, sessionProcessorManager, context, displayInfoManager};
    }
}
