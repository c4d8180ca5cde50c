// Stand-in for androidx.core.math.MathUtils: clamp.
package util;

public final class MathUtils {
    private MathUtils() {
    }

    public static long clamp(long value, long min, long max) {
        // Here min above max gives min, while androidx throws IllegalArgumentException.
        return Math.max(min, Math.min(max, value));
    }
}
