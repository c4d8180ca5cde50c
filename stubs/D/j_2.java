// Stand-in for an obfuscated camera-graph config: camera id, session mode and default listeners.
package D;

import java.util.ArrayList;
import java.util.Collection;

public class j_2 {
    public String a;
    public int h;
    public Collection<Object> k = new ArrayList<>();
}
