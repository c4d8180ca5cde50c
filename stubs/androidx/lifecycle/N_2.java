// Stand-in for an obfuscated lifecycle-package holder: keeps its number.
package androidx.lifecycle;

public class N_2 {
    public final int a;

    public N_2(int a) {
        this.a = a;
    }
}
