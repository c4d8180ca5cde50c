// Stand-in for an obfuscated list multimap: each name to its list of values, in insertion order.
package Z3;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class K_2 {
    public final h0_2 u;

    public K_2(Map<String, List<String>> values) {
        Object[] kv = new Object[values.size() * 2];
        int i = 0;
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            kv[i++] = entry.getKey();
            kv[i++] = Collections.unmodifiableList(entry.getValue());
        }
        u = h0_2.b(values.size(), kv, null);
    }

    public List<?> g(String name) {
        Object values = u.get(name);
        return values == null ? Collections.emptyList() : (List<?>) values;
    }
}
