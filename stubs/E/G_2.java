// Stand-in for an obfuscated camera-pipe backend: metadata source, component, lock and the controllers made.
package E;

import java.util.ArrayList;
import java.util.Collection;

public class G_2 {
    /** Reads a camera's metadata by id. */
    public interface Source {
        Object d(String cameraId);
    }

    public final Source c;
    public final A1.s_2 e;
    public final Object f = new Object();
    public final Collection<Object> g = new ArrayList<>();

    public G_2(Source c, A1.s_2 e) {
        this.c = c;
        this.e = e;
    }
}
