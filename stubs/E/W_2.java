// Stand-in for an obfuscated camera-pipe camera controller: keeps its constructor arguments.
package E;

/**
 * Keeps its constructor arguments in args, in order; none is checked or used.
 */
public class W_2 {
    public final Object[] args;

    public W_2(N5.C_2 scope, G.x_2 threads, D.r0_2 strictMode, D.j_2 graphConfig, H.y_2 graphProcessor, H.L_2 surfaceTracker, E.f0_2 deviceOpener, E.a1_2 sessionFactory, C3.c_2 sequenceFactory, E.K1_2 cameraListener, D.E_2 cameraSurfaceManager, E.z0_2 quirks, G.s_2 controllerOptions, D.o_2 cameraGraph, E.G_2 cameraBackend, H.K_2 streamGraph, E.o1_2 deviceListener) {
        args = new Object[] {scope, threads, strictMode, graphConfig, graphProcessor, surfaceTracker, deviceOpener, sessionFactory, sequenceFactory, cameraListener, cameraSurfaceManager, quirks, controllerOptions, cameraGraph, cameraBackend, streamGraph, deviceListener};
    }
}
