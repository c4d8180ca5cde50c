// Stand-in for the renamed background fetch: the work whose result completes the caller's completer.
package camerax.bridge;

import java.util.concurrent.Callable;

public interface FetchCallable extends Callable<Object> {
}
