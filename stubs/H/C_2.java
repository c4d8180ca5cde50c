// Stand-in for an obfuscated camera-pipe 3A listener.
package H;

public class C_2 implements D.h0_2 {}
