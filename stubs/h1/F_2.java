// Stand-in for an obfuscated RTSP authentication failure.
package h1;

public class F_2 extends RuntimeException {
    public F_2(String message) {
        super(message);
    }
}
