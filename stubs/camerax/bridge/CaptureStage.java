// Stand-in for the renamed capture-stage constants.
package camerax.bridge;

public enum CaptureStage {
    PRE_CAPTURE
}
