// Stand-in for CallbackToFutureAdapter.Resolver: stores the completer it is given and returns a debug label.
package futures;

public interface FutureCallback {
    Object attachCompleter(CompleterHandle e);
}
