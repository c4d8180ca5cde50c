package plugins;

/**
 * One merged class, imported as plugins.StringComparator, ordering.StringComparator and
 * support.StringComparator: null-first natural ordering, and the base class of FileNameUtils.
 */
public class StringComparator {
    public static int compare(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
