/*
 * Works like the context-taking variant, except that the coroutine context comes from the wrapped
 * continuation.
 */
package app.continuations;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassThroughContinuation extends ContinuationImpl {
    public PassThroughContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Failures are rethrown and success values pass through unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
