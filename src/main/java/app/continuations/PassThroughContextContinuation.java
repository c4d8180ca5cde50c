/*
 * Resumes a suspended call under an explicitly supplied coroutine context and hands the resumed
 * value straight back.
 */
package app.continuations;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassThroughContextContinuation extends ContinuationImpl {
    public PassThroughContextContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is thrown here, so only a success value reaches the return.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
