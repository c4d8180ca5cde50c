// Stand-in for Pigeon's generated error class (FlutterError): code, message and details.
package pigeon;

public class PigeonError extends RuntimeException {
    public final String code;
    public final Object details;

    public PigeonError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
