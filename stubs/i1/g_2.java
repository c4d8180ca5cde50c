// Stand-in for an obfuscated component null check.
package i1;

import java.util.Objects;

public final class g_2 {
    public static void f(Object value) {
        Objects.requireNonNull(value);
    }
}
