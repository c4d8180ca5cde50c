// Stand-in for CameraX's ProcessingRequest: its request id.
package processing;

public class CaptureRequest {
    public final int requestId;

    public CaptureRequest(int requestId) {
        this.requestId = requestId;
    }
}
