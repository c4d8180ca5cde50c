// Stand-in for the Kotlin standard library's buildMap builder.
package builders;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    private final Map map = new LinkedHashMap();

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public Map build() {
        return map;
    }
}
