// Stand-in for obfuscated collection helpers: the entry null check and one value of a list.
package Z3;

import java.util.List;

public final class q_2 {
    public static void c(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** The last element of a non-empty list. */
    public static Object j(Object list) {
        List<?> items = (List<?>) list;
        return items.get(items.size() - 1);
    }
}
