// Stand-in for an obfuscated RTSP playback failure: keeps its cause.
package A1;

public class A_2 {
    public final h1.F_2 e;

    public A_2(h1.F_2 e) {
        this.e = e;
    }
}
