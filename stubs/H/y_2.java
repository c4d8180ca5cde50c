// Stand-in for an obfuscated camera-pipe graph processor: keeps its constructor arguments.
package H;

public class y_2 {
    public final Object[] args;

    public y_2(G.x_2 threads, D.o_2 cameraGraph, D.j_2 graphConfig, H.C_2 listener3A, java.util.List listeners, E.z0_2 quirks) {
        args = new Object[] {threads, cameraGraph, graphConfig, listener3A, listeners, quirks};
    }
}
