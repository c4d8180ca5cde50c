// Stand-in for an obfuscated supervisor job: keeps its parent job.
package N5;

public class D0_2 implements s5.h_2 {
    public final i0_2 a;

    public D0_2(i0_2 a) {
        this.a = a;
    }
}
