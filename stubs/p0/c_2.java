// Stand-in for an obfuscated MediaMuxer state (the default muxer role).
package p0;

public enum c_2 {
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED
}
