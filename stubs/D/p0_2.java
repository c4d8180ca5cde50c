// Stand-in for an obfuscated camera-pipe stream-graph interface that q_2 only casts to or passes on.
package D;

public interface p0_2 {}
