// Stand-in for CallbackToFutureAdapter.getFuture: hands the resolver its completer at once and returns the linked future.
package adapter;

import futures.CompleterHandle;
import futures.FutureCallback;
import immediate.ImmediateFuture;

public final class FutureBuilder {
    private FutureBuilder() {
    }

    public static ImmediateFuture submit(FutureCallback resolver) {
        CompleterHandle completer = new CompleterHandle();
        resolver.attachCompleter(completer);
        return new ImmediateFuture(completer.future);
    }
}
