// Stand-in for CameraX's shutdown state: the cleanup step, the lazily made camera state, the repository, the executor.
package core;

import impl.CameraRepository;

import java.util.concurrent.Executor;

import kotlin.Lazy;

public class ShutdownTask {
    public final Runnable cleanup;
    public final StateHolder stateHolder;
    public final CameraRepository repository;
    public final Executor executor;

    public ShutdownTask(Runnable cleanup, Lazy<CameraState> state, CameraRepository repository, Executor executor) {
        this.cleanup = cleanup;
        this.stateHolder = new StateHolder(state);
        this.repository = repository;
        this.executor = executor;
    }

    /** The camera state, made on first use (hands on to kotlin.Lazy). */
    public static class StateHolder {
        private final Lazy<CameraState> state;

        StateHolder(Lazy<CameraState> state) {
            this.state = state;
        }

        public boolean isInitialized() {
            return state.isInitialized();
        }

        public Object getValue() {
            return state.getValue();
        }
    }
}
