// Stand-in for an obfuscated source type that q_2 keeps and never reads.
package C1;

public class c_2 {}
