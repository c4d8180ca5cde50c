// Stand-in for an obfuscated coroutine scope: keeps its context.
package S5;

public class d_2 implements N5.C_2 {
    public final s5.h_2 a;

    public d_2(s5.h_2 a) {
        this.a = a;
    }
}
