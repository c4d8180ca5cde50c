// Stand-in for an obfuscated CameraX camera config holder: keeps the camera executor.
package Q;

import java.util.concurrent.Executor;

public class f_2 {
    public final Executor a;

    public f_2(Executor a) {
        this.a = a;
    }
}
