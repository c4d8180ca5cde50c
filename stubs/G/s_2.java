// Stand-in for an obfuscated camera-pipe type that q_2 only casts to or passes on.
package G;

public class s_2 {}
