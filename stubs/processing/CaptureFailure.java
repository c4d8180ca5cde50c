// Stand-in for CaptureNode's capture-error record: the request id and the error.
package processing;

import core.CameraError;

public class CaptureFailure {
    public final int requestId;
    public final CameraError error;

    public CaptureFailure(int requestId, CameraError error) {
        this.requestId = requestId;
        this.error = error;
    }
}
