// Stand-in for an obfuscated camera-pipe type that q_2 only casts to or passes on.
package q5;

public class f_2 {}
