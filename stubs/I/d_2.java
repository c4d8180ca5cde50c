// Stand-in for an obfuscated camera-pipe frame request processor: keeps its constructor arguments.
package I;

public class d_2 {
    public final Object[] args;

    public d_2(I.x_2 frameGraphState, H.y_2 graphProcessor, N5.C_2 graphScope) {
        args = new Object[] {frameGraphState, graphProcessor, graphScope};
    }
}
