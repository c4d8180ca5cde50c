// Stand-in for an obfuscated camera-pipe session factory (Android M; high speed when the flag is 1): keeps its constructor arguments.
package E;

public class u_2 implements E.a1_2 {
    public final Object[] args;

    public u_2(G.x_2 threads, H.K_2 streamGraph, D.j_2 graphConfig, int highSpeed) {
        args = new Object[] {threads, streamGraph, graphConfig, highSpeed};
    }
}
