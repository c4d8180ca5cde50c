// Stand-in for an obfuscated CameraX camera2 flash control: keeps its constructor arguments.
package A;

public class S0_2 {
    public final Object[] args;

    public S0_2(A.u_2 cameraProperties, A.o1_2 state3AControl, A.r2_2 threads, A.B1_2 torchControl, y.b_2 torchMode) {
        args = new Object[] {cameraProperties, state3AControl, threads, torchControl, torchMode};
    }
}
