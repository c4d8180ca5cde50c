// Stand-in for an obfuscated spread builder: collects values into a list.
package B2;

import java.util.ArrayList;

public class P_2 {
    public final ArrayList<Object> a;

    public P_2(int size) {
        a = new ArrayList<>(size);
    }

    public void f(Object value) {
        a.add(value);
    }
}
