// Stand-in for an obfuscated video spec: quality selector, frame-rate range, bitrate and mime type.
package h0;

public class d0_2 {
    public static final v_2 e = new v_2();
    public final v_2 a;
    public final Object b;
    public final int c;
    public final String d;

    public d0_2(v_2 a, Object b, int c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
