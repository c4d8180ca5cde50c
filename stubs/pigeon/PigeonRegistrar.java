// Stand-in for the Kotlin standard library's Result failure helpers (createFailure/throwOnFailure).
package pigeon;

public final class PigeonRegistrar {
    private PigeonRegistrar() {
    }

    /** The failure value of a runCatching block. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof Failure) {
            PigeonRegistrar.<RuntimeException>rethrow(((Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
