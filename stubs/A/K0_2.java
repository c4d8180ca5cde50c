// Stand-in for an obfuscated splitter strategy: keeps the char matcher it splits on.
package A;

public class K0_2 {
    public final Object s;

    public K0_2(Y3.b_2 matcher, int kind) {
        s = matcher;
    }
}
