// Stand-in for an obfuscated CameraX camera2 camera-state interface that q_2 only casts to or passes on.
package v;

public interface S_2 {}
