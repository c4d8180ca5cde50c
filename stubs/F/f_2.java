// Stand-in for an obfuscated camera-pipe root component: providers of its shared objects and its backend.
package F;

import android.content.Context;
import java.util.Map;

public class f_2 {
    public G4.b_2 A_3, d, f, g, m, n, o, p, r, u, w, y, z;

    /** cameras maps each camera id to its metadata (an E.a0_2). */
    public f_2(Context context, Map<?, ?> cameras) {
        E.G_2 backend = new E.G_2(cameras::get, new A1.s_2(this));
        A_3 = of(new E.o1_2());
        d = of(new N5.i0_2());
        f = of(new G.x_2());
        g = () -> context.getSystemService(Context.CAMERA_SERVICE);
        m = of(new G.s_2());
        n = of(new E.y0_2());
        o = of(new D.r0_2());
        p = of(new E.z0_2());
        r = of(new E.C_2());
        u = of(new E.K1_2());
        w = of(new I.b_2(backend));
        y = of(new F.c_2());
        z = of(new D.E_2());
    }

    private static G4.b_2 of(Object value) {
        return () -> value;
    }
}
