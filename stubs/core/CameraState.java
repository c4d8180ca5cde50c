// Stand-in for the renamed camera state: its lock, camera control, state map and use count.
package core;

import java.util.HashMap;
import java.util.Map;

public class CameraState {
    public final Object lock = new Object();
    public final CameraControl cameraControl = new CameraControl();
    public final Map<Object, Object> map = new HashMap<>();
    public int count;

    public static class CameraControl {
        public boolean disabled;

        public void disable() {
            disabled = true;
        }
    }
}
