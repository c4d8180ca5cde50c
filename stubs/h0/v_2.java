// Stand-in for an obfuscated video quality selector that q_2 only passes on.
package h0;

public class v_2 {}
