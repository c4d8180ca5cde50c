// Stand-in for an obfuscated CameraX camera component: its config and metadata helper.
package z;

public class a_2 {
    public final F.a_2 a;

    /** a: a_3 the context, b a Q.f_2, c the D.y_2 pipe, d an A.t, e a v.d_2, f a K.z_2. */
    public a_2(F.a_2 a) {
        this.a = a;
    }

    public I.c_2 a() {
        return new I.c_2();
    }
}
