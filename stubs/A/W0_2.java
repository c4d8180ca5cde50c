// Stand-in for an obfuscated CameraX camera2 focus-metering control: keeps its constructor arguments.
package A;

public class W0_2 {
    public final Object[] args;

    public W0_2(A.u_2 cameraProperties, y.b_2 afRegionMode, A.o1_2 state3AControl, A.r2_2 threads, w.k_2 regionCorrection) {
        args = new Object[] {cameraProperties, afRegionMode, state3AControl, threads, regionCorrection};
    }
}
