// Stand-in for the Kotlin coroutines CoroutineContext interface (only used as a type here).
package coroutines;

public interface CoroutineContext {
}
