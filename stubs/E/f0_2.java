// Stand-in for an obfuscated camera-pipe device opener: keeps its constructor arguments.
package E;

public class f0_2 {
    public final Object[] args;

    public f0_2(G4.b_2 cameraManager, G.x_2 threads, String cameraId, N5.i0_2 cameraPipeJob) {
        args = new Object[] {cameraManager, threads, cameraId, cameraPipeJob};
    }
}
