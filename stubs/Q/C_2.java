// Stand-in for an obfuscated CameraX camera2 camera-control interface that q_2 only casts to or passes on.
package Q;

public interface C_2 {}
