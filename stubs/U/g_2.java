// Stand-in for obfuscated CameraX helpers: the error-logging switch and an array as a new ArrayList.
package U;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;

public final class g_2 {
    public static boolean K() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }

    @SafeVarargs
    public static <E> ArrayList<E> T(E... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
