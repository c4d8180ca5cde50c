// Stand-in for CameraX's CaptureNode: the current request, and the images and errors it is handed.
package capture;

import processing.CaptureFailure;

import java.util.ArrayList;
import java.util.List;

public class CaptureNode {
    public Object currentRequest;
    public final List<Object> images = new ArrayList<>();
    public final List<CaptureFailure> errors = new ArrayList<>();

    public void handleImage(Object image) {
        images.add(image);
    }

    public void reportCaptureError(CaptureFailure failure) {
        errors.add(failure);
    }
}
