// Stand-in for an obfuscated CameraX camera2 type that q_2 only casts to or passes on.
package v;

public class m_2 {}
