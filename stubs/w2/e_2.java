// Stand-in for obfuscated muxer metadata: records the orientation.
package w2;

public class e_2 {
    public l1.g_2 b;

    public void a(l1.g_2 orientation) {
        b = orientation;
    }
}
