// Stand-in for the Kotlin coroutines Continuation interface (only used as a type here).
package coroutines;

public interface Continuation {
}
