// Stand-in for obfuscated device-wide quirks: the device's quirk list, looked up by class.
package x;

public final class b_2 {
    /** The device's quirks: none on this host unless a caller adds some. */
    public static final Q.B0_2 s = new Q.B0_2();

    public static Object a(Class<?> quirk) {
        return s.a(quirk) ? quirk : null;
    }
}
