// Stand-in for an obfuscated CameraX camera2 use-case threads holder: keeps its constructor arguments.
package A;

public class r2_2 {
    public final Object[] args;

    public r2_2(S5.d_2 scope, java.util.concurrent.Executor executor, N5.y_2 dispatcher) {
        args = new Object[] {scope, executor, dispatcher};
    }
}
