package app.continuations;

import pigeon.PigeonRegistrar;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import internal.BaseContextContinuation;

public final class PassThroughContextContinuation extends BaseContextContinuation {
    public PassThroughContextContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Same pass-through as the plain variant: a failure result is rethrown, anything else is
        // returned unchanged.
        PigeonRegistrar.throwOnFailure(result);
        return result;
    }
}
