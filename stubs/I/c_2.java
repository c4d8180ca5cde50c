// Stand-in for obfuscated camera-metadata reading: a camera's metadata from the pipe's cameras, or D.H_2.
package I;

import java.util.Map;

public class c_2 {
    public static Object b(Object cameras, String cameraId) {
        Object metadata = ((Map<?, ?>) cameras).get(cameraId);
        if (metadata == null) {
            throw new D.H_2("No metadata for camera " + cameraId);
        }
        return metadata;
    }
}
