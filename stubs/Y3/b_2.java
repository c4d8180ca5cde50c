// Stand-in for an obfuscated char matcher: matches one char.
package Y3;

public class b_2 {
    public final char a;

    public b_2(char a) {
        this.a = a;
    }
}
