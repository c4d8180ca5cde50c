// Stand-in for the Kotlin standard library's Result.exceptionOrNull, whose compiled name Java can't call.
package core;

import kotlin.Result;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
