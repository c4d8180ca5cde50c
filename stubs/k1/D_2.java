// Stand-in for obfuscated shared constants: the empty byte array.
package k1;

public final class D_2 {
    public static final byte[] b = new byte[0];
}
