// Stand-in for an obfuscated CameraX camera2 exposure-compensation control: keeps its constructor arguments.
package A;

public class H0_2 {
    public final Object[] args;

    public H0_2(w.g_2 compatibility) {
        args = new Object[] {compatibility};
    }
}
