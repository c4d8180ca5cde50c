// Stand-in for ImageCaptureException: an error code, message and cause.
package core;

public class CameraError {
    public final int code;
    public final String message;
    public final Throwable cause;

    public CameraError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
