// Stand-in for an obfuscated camera-pipe surface tracker: keeps its constructor arguments.
package H;

public class L_2 {
    public final Object[] args;

    public L_2(H.K_2 streamGraph, A1.s_2 cameraController, D.E_2 cameraSurfaceManager, q5.f_2 surfaceListener) {
        args = new Object[] {streamGraph, cameraController, cameraSurfaceManager, surfaceListener};
    }
}
