// Stand-in for an obfuscated camera-pipe camera graph: keeps its constructor arguments.
package H;

/**
 * Only records its constructor arguments in args, in order, checking or using none.
 */
public class b_2 {
    public final Object[] args;

    public b_2(D.j_2 graphConfig, D.s_2 cameraMetadata, H.y_2 graphProcessor, H.y_2 graphProcessorListener, H.K_2 streamGraph, H.L_2 surfaceTracker, E.W_2 cameraController, I.p_2 frameDistributor, I.o_2 frameCaptureQueue, E.C_2 controllerRegistry, D.o_2 cameraGraph, I.d_2 frameRequestProcessor, I.e_2 frameResultProcessor, I.x_2 frameGraphState, N5.C_2 graphScope, H.h_2 controller3A) {
        args = new Object[] {graphConfig, cameraMetadata, graphProcessor, graphProcessorListener, streamGraph, surfaceTracker, cameraController, frameDistributor, frameCaptureQueue, controllerRegistry, cameraGraph, frameRequestProcessor, frameResultProcessor, frameGraphState, graphScope, controller3A};
    }
}
