// Stand-in for obfuscated CameraX mode constants (flash, torch and AF-region modes).
package y;

public enum b_2 {
    s,
    t,
    u,
    w,
    y,
    A
}
