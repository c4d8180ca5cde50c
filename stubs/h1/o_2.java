// Stand-in for an obfuscated source type that q_2 only keeps.
package h1;

public class o_2 {}
