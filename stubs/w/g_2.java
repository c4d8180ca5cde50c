// Stand-in for an obfuscated CameraX camera2 exposure compat: keeps its constructor arguments.
package w;

public class g_2 {
    public final Object[] args;

    public g_2(A.u_2 cameraProperties, A.r2_2 threads, A.o0_2 requestListener) {
        args = new Object[] {cameraProperties, threads, requestListener};
    }
}
