/*
 * Checks that preCaptureLambda, called from Java with a completer handle, a UseCaseHelper holding
 * two deferred values and a caller continuation, suspends at once. It also checks that the handle
 * completes only after every deferred has completed, in whatever order they finish.
 */
package camerax.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import futures.CompleterHandle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import java.util.List;

import org.junit.Test;

public class PreCaptureLambdaTest {

    @Test
    public void preCaptureLambdaCompletesAfterEveryStage() {
        CompletableDeferred<Object> first = CompletableDeferredKt.CompletableDeferred((Job) null);
        CompletableDeferred<Object> second = CompletableDeferredKt.CompletableDeferred((Job) null);
        CompleterHandle callback = new CompleterHandle();
        // The continuation ignores its resume, because only the handle's future is observed.
        Continuation<Unit> caller = new Continuation<>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        Object result = PreCaptureLambdaKt.preCaptureLambda(callback,
                new UseCaseHelper(List.<Deferred<?>>of(first, second)), 0, 0, caller);
        // Returning COROUTINE_SUSPENDED shows that the body is waiting on the deferreds rather
        // than finishing synchronously.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), result);
        // Completing the second deferred first shows that the handle waits for all of them, not
        // just the last one in the list.
        second.complete(null);
        assertFalse(callback.future.isDone());
        first.complete(null);
        assertTrue(callback.future.isDone());
    }
}
