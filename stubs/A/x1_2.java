// Stand-in for an obfuscated CameraX camera2 still-capture request control: keeps its constructor arguments.
package A;

public class x1_2 {
    public final Object[] args;

    public x1_2(A.S0_2 flashControl, A.r2_2 threads) {
        args = new Object[] {flashControl, threads};
    }
}
