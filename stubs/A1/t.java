// Stand-in for obfuscated RTSP headers: the builder's headers frozen into a name-to-values map.
package A1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class t {
    public final Z3.K_2 a;

    public t(s_2 builder) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (int i = 0; i < builder.headers.size(); i += 2) {
            values.computeIfAbsent(builder.headers.get(i), name -> new ArrayList<>()).add(builder.headers.get(i + 1));
        }
        a = new Z3.K_2(values);
    }

    /** The named header's value as stored (the last one if repeated), or null. */
    public String b(String name) {
        List<?> values = a.g(name);
        return values.isEmpty() ? null : (String) Z3.q_2.j(values);
    }
}
