// Stand-in for ListenableFuture and Futures.immediateFuture(null) (EMPTY): runs listeners on their executors once done.
package immediate;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ImmediateFuture {
    public static final ImmediateFuture EMPTY = new ImmediateFuture(CompletableFuture.completedFuture(null));

    public final CompletableFuture<Object> result;

    public ImmediateFuture(CompletableFuture<Object> result) {
        this.result = result;
    }

    public void addListener(Runnable listener, Executor executor) {
        result.whenComplete((value, failure) -> executor.execute(listener));
    }
}
