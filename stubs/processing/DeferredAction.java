// Stand-in for the renamed deferred runnable: kind 11 runs a fetch into a completer, kind 7 ends a camera's release.
package processing;

import camerax.bridge.FetchCallable;
import futures.CompleterHandle;
import impl.CameraRepository;

public class DeferredAction implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public DeferredAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            CameraRepository repository = (CameraRepository) first;
            synchronized (repository.lock) {
                repository.releasingCameras.remove(second);
                if (repository.releasingCameras.isEmpty()) {
                    repository.deinitCompleter.set(null);
                }
            }
        } else {
            CompleterHandle completer = (CompleterHandle) second;
            try {
                completer.set(((FetchCallable) first).call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }
}
