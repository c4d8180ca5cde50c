// Stand-in for an obfuscated CameraX camera2 camera-info interface that q_2 only casts to or passes on.
package Q;

public interface B_2 {}
