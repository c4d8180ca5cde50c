// Stand-in for an obfuscated CameraX use-case component: providers wired to q_2 instances (type 9).
package z;

import A1.q_2;
import A1.s_2;
import D.j_2;

public class b_2 {
    public final S5.u_2 a;
    public final P.k_2 b;
    public final s_2 z;
    public final G4.b_2 A, B, C, D, E, F, G, H, I, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v_3, w_3, x, y_3;

    public b_2(a_2 component, S5.u_2 a, P.k_2 b) {
        this.a = a;
        this.b = b;
        z = new s_2((G4.b_2) j_2::new);
        H = provider(component, 1);
        f = provider(component, 2);
        e = provider(component, 3);
        d = provider(component, 4);
        n = provider(component, 5);
        l = provider(component, 6);
        j = provider(component, 7);
        i = provider(component, 8);
        g = provider(component, 9);
        h = provider(component, 10);
        k = provider(component, 11);
        m = provider(component, 12);
        p = provider(component, 13);
        o = provider(component, 14);
        r = provider(component, 15);
        q = provider(component, 16);
        s = provider(component, 17);
        t = provider(component, 18);
        u = provider(component, 19);
        v_3 = provider(component, 20);
        x = provider(component, 21);
        w_3 = provider(component, 22);
        y_3 = provider(component, 23);
        I = provider(component, 24);
        A = provider(component, 25);
        B = provider(component, 26);
        D = provider(component, 27);
        C = provider(component, 28);
        E = provider(component, 29);
        G = provider(component, 30);
        F = provider(component, 31);
    }

    public y.m_2 a() {
        return new y.m_2();
    }

    public w.k_2 b() {
        return new w.k_2();
    }

    private G4.b_2 provider(a_2 component, int id) {
        return new s_2(new q_2(id, 9, component, this));
    }
}
