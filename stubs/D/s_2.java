// Stand-in for an obfuscated camera-pipe camera-metadata interface that q_2 only casts to or passes on.
package D;

public interface s_2 {}
