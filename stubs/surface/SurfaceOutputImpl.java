// Stand-in for CameraX's SurfaceOutputImpl: holds the completer of its close future.
package surface;

import futures.CompleterHandle;

public class SurfaceOutputImpl {
    public CompleterHandle closeFuture;
}
