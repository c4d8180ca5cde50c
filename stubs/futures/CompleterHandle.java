// Stand-in for CallbackToFutureAdapter.Completer: completes the future it is linked to.
package futures;

import java.util.concurrent.CompletableFuture;

public class CompleterHandle {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable failure) {
        future.completeExceptionally(failure);
    }
}
