// Stand-in for an obfuscated camera-pipe session factory (extensions): keeps its constructor arguments.
package E;

public class t implements E.a1_2 {
    public final Object[] args;

    public t(H.K_2 streamGraph, G.x_2 threads) {
        args = new Object[] {streamGraph, threads};
    }
}
