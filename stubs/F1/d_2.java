// Stand-in for an obfuscated decoder holder: keeps its mode and the object set in b.
package F1;

public class d_2 {
    public final int a;
    public Object b;

    public d_2(int a) {
        this.a = a;
    }
}
