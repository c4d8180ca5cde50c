// Stand-in for the renamed shutdown listener: completes the caller's completer once shutdown has finished.
package camerax.bridge;

import core.ShutdownTask;
import futures.CompleterHandle;

public class ShutdownCompletion implements Runnable {
    private final CompleterHandle completer;

    public ShutdownCompletion(ShutdownTask task, CompleterHandle completer, int kind) {
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
