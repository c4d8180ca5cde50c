// Stand-in for CameraX's ScreenFlashWrapper: a lock and the pending screen-flash listener.
package flash;

public class ScreenFlashWrapper {
    public final Object lock = new Object();
    public Runnable pendingListener;

    /** Calls the pending listener, if any, and clears it. */
    public void invokePending() {
        Runnable listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.run();
        }
    }
}
