// Stand-in for an obfuscated camera-pipe session factory (Android P and up): keeps its constructor arguments.
package E;

public class p_2 implements E.a1_2 {
    public final Object[] args;

    public p_2(G.x_2 threads, D.j_2 graphConfig, H.K_2 streamGraph, E.y0_2 sessionListener, D.r0_2 strictMode) {
        args = new Object[] {threads, graphConfig, streamGraph, sessionListener, strictMode};
    }
}
