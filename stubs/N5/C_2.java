// Stand-in for an obfuscated camera-pipe coroutine-scope interface that q_2 only casts to or passes on.
package N5;

public interface C_2 {}
