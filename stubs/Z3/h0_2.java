// Stand-in for an obfuscated immutable map: entries in insertion order, key set as a Z3.f0_2.
package Z3;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class h0_2 extends AbstractMap<Object, Object> {
    private final Map<Object, Object> map;

    private h0_2(Map<Object, Object> map) {
        this.map = map;
    }

    /**
     * The map of the first size key-value pairs in kv (stored alternately). A repeated key keeps
     * its first place and takes the later value; the first repeat is recorded in builder.u as a
     * Z3.L_2 when a builder is given.
     */
    public static h0_2 b(int size, Object[] kv, A1.q_2 builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < 2 * size; i += 2) {
            Object earlier = map.put(kv[i], kv[i + 1]);
            if (earlier != null && builder != null && builder.u == null) {
                builder.u = new L_2(kv[i], earlier, kv[i + 1]);
            }
        }
        return new h0_2(map);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    @Override
    public f0_2 keySet() {
        return new f0_2(map.keySet());
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }
}
