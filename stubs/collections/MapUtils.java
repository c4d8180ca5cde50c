// Stand-in for the Kotlin standard library's map helpers (MapsKt), over core.KeyValuePair.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import core.KeyValuePair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map mapOf(KeyValuePair... pairs) {
        return toMap(pairs);
    }

    public static Map toMap(KeyValuePair[] pairs) {
        Map map = new LinkedHashMap(mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static void putAll(Map map, KeyValuePair[] pairs) {
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
