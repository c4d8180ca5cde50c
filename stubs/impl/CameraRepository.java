// Stand-in for CameraX's CameraRepository: the cameras, those being released, and the shared shutdown future.
package impl;

import futures.CompleterHandle;
import immediate.ImmediateFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class CameraRepository {
    public final Object lock = new Object();
    public CompleterHandle deinitCompleter;
    public final Map<String, Camera> cameras = new LinkedHashMap<>();
    public final Set<Camera> releasingCameras = new HashSet<>();
    public ImmediateFuture shutdownFuture;

    /** A camera whose release completes when {@link #released} does. */
    public static class Camera {
        public final CompletableFuture<Object> released = new CompletableFuture<>();

        public ImmediateFuture release() {
            return new ImmediateFuture(released);
        }
    }
}
