// Stand-in for the Kotlin coroutines BaseContinuationImpl: keeps the completion and leaves invokeSuspend to subclasses.
package internal;

import coroutines.Continuation;

public abstract class BaseContinuation {
    public final Continuation completion;

    protected BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
