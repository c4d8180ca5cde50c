// Stand-in for a settable future built with CallbackToFutureAdapter: holds its completer.
package surface;

import futures.CompleterHandle;

public class SettableFuture {
    public CompleterHandle completer;
}
