// Stand-in for an obfuscated orientation record: keeps the rotation in degrees.
package l1;

public class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
