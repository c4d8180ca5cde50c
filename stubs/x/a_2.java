// Stand-in for obfuscated per-camera quirks: the camera's quirk list (this host has no quirk database).
package x;

public class a_2 {
    public final Object[] args;
    private final Q.B0_2 quirks = new Q.B0_2();

    public a_2(D.s_2 cameraMetadata, w.i_2 configMapCompat) {
        args = new Object[] {cameraMetadata, configMapCompat};
    }

    public Q.B0_2 a() {
        return quirks;
    }
}
