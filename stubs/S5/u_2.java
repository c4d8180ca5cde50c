// Stand-in for an obfuscated CameraX camera config: keeps the camera id in b.
package S5;

public class u_2 {
    public final String b;

    public u_2(String b) {
        this.b = b;
    }
}
