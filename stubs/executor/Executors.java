// Stand-in for CameraXExecutors: a real background executor and a direct (inline) one.
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Executors {
    private static final ExecutorService BACKGROUND = java.util.concurrent.Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "background");
        thread.setDaemon(true);
        return thread;
    });

    private Executors() {
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
