// Stand-in for obfuscated camera metadata: characteristics looked up by key.
package E;

import android.hardware.camera2.CameraCharacteristics;
import java.util.Map;

public class a0_2 implements D.s_2 {
    private final Map<?, ?> values;

    public a0_2(Map<?, ?> values) {
        this.values = values;
    }

    public Object c(CameraCharacteristics.Key<?> key) {
        return values.get(key);
    }
}
