// Stand-in for an obfuscated CameraX camera2 surface-manager interface that q_2 only casts to or passes on.
package Q;

public interface c0_2 {}
