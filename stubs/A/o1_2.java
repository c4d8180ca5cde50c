// Stand-in for an obfuscated CameraX camera2 3A state control: keeps its constructor arguments.
package A;

public class o1_2 {
    public final Object[] args;

    public o1_2(A.u_2 cameraProperties, y.b_2 flashMode, A.r2_2 threads) {
        args = new Object[] {cameraProperties, flashMode, threads};
    }
}
