// Stand-in for a CameraX camera2 quirk: only its class is looked up.
package androidx.camera.camera2.compat.quirk;

public class ImageCaptureFailWithAutoFlashQuirk {}
