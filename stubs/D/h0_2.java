// Stand-in for an obfuscated camera-pipe listener interface that q_2 only casts to or passes on.
package D;

public interface h0_2 {}
