// Stand-in for an obfuscated CameraX camera2 request control: keeps its constructor arguments.
package C;

public class a_2 {
    public final Object[] args;

    public a_2(w.a_2 compat, A.r2_2 threads, A.o0_2 requestListener) {
        args = new Object[] {compat, threads, requestListener};
    }
}
