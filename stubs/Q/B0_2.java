// Stand-in for an obfuscated quirk list: the quirk classes present (none known on this host until added).
package Q;

import java.util.HashSet;

public class B0_2 extends HashSet<Class<?>> {
    public boolean a(Class<?> quirk) {
        return contains(quirk);
    }
}
