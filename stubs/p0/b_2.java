// Stand-in for an obfuscated muxer state (role 12).
package p0;

public enum b_2 {
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED
}
