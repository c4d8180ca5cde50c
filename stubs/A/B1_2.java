// Stand-in for an obfuscated CameraX camera2 torch control: keeps its constructor arguments.
package A;

public class B1_2 {
    public final Object[] args;

    public B1_2(A.u_2 cameraProperties, A.o1_2 state3AControl, A.r2_2 threads) {
        args = new Object[] {cameraProperties, state3AControl, threads};
    }
}
