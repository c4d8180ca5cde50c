// Stand-in for an obfuscated camera-pipe controller subcomponent: providers wired to role-4 q_2 instances.
package F;

import A1.q_2;
import A1.s_2;

public class d_2 {
    public final a_2 a;
    public final f_2 b;
    public final G4.b_2 c, d, j, k;
    public final q_2 e, f, g, h, i;

    public d_2(f_2 b, a_2 a) {
        this.a = a;
        this.b = b;
        k = new s_2(new q_2(0, 4, b, this));
        c = new s_2(new q_2(1, 4, b, this));
        d = new s_2(new q_2(2, 4, b, this));
        j = new s_2(new q_2(3, 4, b, this));
        e = new q_2(4, 4, b, this);
        i = new q_2(5, 4, b, this);
        f = new q_2(6, 4, b, this);
        g = new q_2(7, 4, b, this);
        h = new q_2(8, 4, b, this);
    }
}
