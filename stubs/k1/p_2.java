// Stand-in for an obfuscated parsable byte array: data a, read position b, limit c.
package k1;

public class p_2 {
    public byte[] a = D_2.b;
    public int b;
    public int c;

    public int a() {
        return c - b;
    }

    /** Makes room for limit bytes (keeping the array when it is big enough) and rewinds. */
    public void J(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        K(a, limit);
    }

    public void K(byte[] data, int limit) {
        a = data;
        b = 0;
        c = limit;
    }

    public void M(int position) {
        b = position;
    }
}
