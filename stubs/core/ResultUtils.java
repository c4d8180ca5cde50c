// Stand-in for the Kotlin standard library's Result.exceptionOrNull, over pigeon.PigeonRegistrar's failure value.
package core;

import pigeon.PigeonRegistrar;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof PigeonRegistrar.Failure ? ((PigeonRegistrar.Failure) result).exception : null;
    }
}
