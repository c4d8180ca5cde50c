// Stand-in for an obfuscated CameraX camera2 control collection: keeps its constructor arguments.
package v;

public class c_2 {
    public final Object[] args;

    public c_2(A.u2_2 zoomCompat, A.H0_2 evCompensationControl, A.B1_2 torchControl, A.c1_2 zoomControl) {
        args = new Object[] {zoomCompat, evCompensationControl, torchControl, zoomControl};
    }
}
