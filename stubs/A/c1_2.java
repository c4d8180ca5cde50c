// Stand-in for an obfuscated CameraX camera2 zoom control: keeps its constructor arguments.
package A;

public class c1_2 {
    public final Object[] args;

    public c1_2(D.s_2 cameraMetadata, A.o1_2 state3AControl, A.r2_2 threads, A.o0_2 requestListener) {
        args = new Object[] {cameraMetadata, state3AControl, threads, requestListener};
    }
}
