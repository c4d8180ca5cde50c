// Stand-in for an obfuscated camera-pipe type that q_2 only casts to or passes on.
package J;

public class g_2 {}
