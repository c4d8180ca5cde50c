// Stand-in for an obfuscated camera-pipe frame result processor: keeps its constructor arguments.
package I;

public class e_2 {
    public final Object[] args;

    public e_2(I.x_2 frameGraphState, H.y_2 graphProcessor, N5.C_2 graphScope) {
        args = new Object[] {frameGraphState, graphProcessor, graphScope};
    }
}
