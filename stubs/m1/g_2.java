// Stand-in for an obfuscated source type that q_2 only keeps.
package m1;

public class g_2 {}
