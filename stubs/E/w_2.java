// Stand-in for an obfuscated camera-pipe session factory (Android N): keeps its constructor arguments.
package E;

public class w_2 implements E.a1_2 {
    public final Object[] args;

    public w_2(G.x_2 threads, D.j_2 graphConfig, H.K_2 streamGraph) {
        args = new Object[] {threads, graphConfig, streamGraph};
    }
}
