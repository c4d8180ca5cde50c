package app.continuations;

import pigeon.PigeonRegistrar;

import coroutines.Continuation;

import internal.BaseContinuation;

public final class PassThroughContinuation extends BaseContinuation {
    public PassThroughContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result holds a failure; any other value passes through unchanged as the
        // resumed value.
        PigeonRegistrar.throwOnFailure(result);
        return result;
    }
}
