// Stand-in for an obfuscated CameraX camera2 type that q_2 only casts to or passes on.
package w;

public class k_2 {}
