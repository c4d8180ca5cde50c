// Stand-in for an obfuscated CameraX camera2 zoom compat: keeps its constructor arguments.
package A;

public class u2_2 {
    public final Object[] args;

    public u2_2(w.k_2 regionCorrection) {
        args = new Object[] {regionCorrection};
    }
}
