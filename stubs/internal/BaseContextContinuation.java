// Stand-in for the Kotlin coroutines ContinuationImpl: a BaseContinuation that also keeps its context.
package internal;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public abstract class BaseContextContinuation extends BaseContinuation {
    public final CoroutineContext context;

    protected BaseContextContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }
}
