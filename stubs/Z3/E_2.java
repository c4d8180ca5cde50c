// Stand-in for an obfuscated capacity helper: a grown array size of at least the minimum.
package Z3;

public final class E_2 {
    /** About one and a half times the old size, or the minimum when that is more. */
    public static int e(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int grown = oldCapacity + (oldCapacity >> 1) + 1;
        return grown < minCapacity ? minCapacity : grown < 0 ? Integer.MAX_VALUE : grown;
    }
}
