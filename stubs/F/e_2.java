// Stand-in for an obfuscated camera-pipe graph subcomponent: providers wired to role-5 q_2 instances.
package F;

import A1.q_2;
import A1.s_2;

public class e_2 {
    public final A.t a;
    public final s_2 g;
    public final G4.b_2 b, c, d, e, f, h, i, j, k, l, m, n, o, p, q, r;

    /** a holds the graph config in s and the graph in t. */
    public e_2(f_2 component, A.t a) {
        this.a = a;
        c = new s_2(new q_2(1, 5, component, this));
        b = new s_2(new q_2(2, 5, component, this));
        e = new s_2(new q_2(3, 5, component, this));
        d = new s_2(new q_2(4, 5, component, this));
        l = new s_2(new q_2(5, 5, component, this));
        k = new s_2(new q_2(6, 5, component, this));
        f = new s_2(new q_2(7, 5, component, this));
        g = new s_2(new q_2(8, 5, component, this));
        h = new s_2(new q_2(9, 5, component, this));
        i = new s_2(new q_2(10, 5, component, this));
        j = new s_2(new q_2(11, 5, component, this));
        o = new s_2(new q_2(12, 5, component, this));
        m = new s_2(new q_2(13, 5, component, this));
        n = new s_2(new q_2(14, 5, component, this));
        p = new s_2(new q_2(15, 5, component, this));
        r = new s_2(new q_2(16, 5, component, this));
        q = new s_2(new q_2(17, 5, component, this));
    }
}
