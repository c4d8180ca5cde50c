// Stand-in for the Kotlin standard library's array helpers (ArraysKt): only the members the app calls.
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List toList(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
