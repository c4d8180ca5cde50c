// Stand-in for an obfuscated camera-pipe failure: the camera metadata could not be read.
package D;

public class H_2 extends RuntimeException {
    public H_2(String message) {
        super(message);
    }
}
