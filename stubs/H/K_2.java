// Stand-in for an obfuscated camera-pipe stream graph: keeps its constructor arguments and its surface listener.
package H;

public class K_2 implements D.p0_2 {
    public static final Object z = new Object();
    public final q5.f_2 v = new q5.f_2();
    public final Object[] args;

    public K_2(D.s_2 cameraMetadata, D.j_2 graphConfig, J.g_2 outputMap, A1.s_2 cameraController) {
        args = new Object[] {cameraMetadata, graphConfig, outputMap, cameraController};
    }
}
