package plugins;

import engine.FlutterEngine;

/**
 * One merged class, imported as plugins.StringComparator, ordering.StringComparator and
 * support.StringComparator: null-first natural ordering, the base class of FileNameUtils, and the
 * generated plugin registrant.
 */
public class StringComparator {
    /** No plugin class ships with this source, so there is nothing to register. */
    public static void registerPlugins(FlutterEngine flutterEngine) {
    }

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
