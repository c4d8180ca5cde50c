// Stand-in for an obfuscated CameraX camera2 camera builder: keeps its constructor arguments.
package v1;

public class d_2 {
    public final Object[] args;

    public d_2(z.a_2 component, z.b_2 useCaseComponent) {
        args = new Object[] {component, useCaseComponent};
    }
}
