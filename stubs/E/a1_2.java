// Stand-in for an obfuscated camera-pipe session-factory interface that q_2 only casts to or passes on.
package E;

public interface a1_2 {}
