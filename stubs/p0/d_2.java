// Stand-in for an obfuscated muxer failure that wraps the muxer's exception.
package p0;

public class d_2 extends RuntimeException {
    public d_2(String message, Throwable cause) {
        super(message, cause);
    }
}
