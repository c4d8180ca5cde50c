// Stand-in for an obfuscated CameraX camera2 stream-configuration-map compat: keeps its constructor arguments.
package w;

public class i_2 {
    public final Object[] args;

    public i_2(android.hardware.camera2.params.StreamConfigurationMap map, y.j_2 outputSizeCorrector) {
        args = new Object[] {map, outputSizeCorrector};
    }
}
