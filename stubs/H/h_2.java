// Stand-in for an obfuscated camera-pipe 3A controller: keeps its constructor arguments.
package H;

public class h_2 {
    public static final Object f = new Object();
    public final Object[] args;

    public h_2(H.y_2 graphProcessor, D.s_2 cameraMetadata, H.B_2 graphState3A, H.C_2 listener3A) {
        args = new Object[] {graphProcessor, cameraMetadata, graphState3A, listener3A};
    }
}
