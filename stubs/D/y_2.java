// Stand-in for an obfuscated camera pipe: hands out its cameras (camera id to metadata).
package D;

import java.util.Map;

public class y_2 {
    private final Map<?, ?> cameras;

    public y_2(Map<?, ?> cameras) {
        this.cameras = cameras;
    }

    public Object b() {
        return cameras;
    }
}
