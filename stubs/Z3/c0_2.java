// Stand-in for an obfuscated immutable list: here the lines of one written RTSP request.
package Z3;

import java.util.ArrayList;
import java.util.Collection;

public class c0_2 extends ArrayList<String> {
    public c0_2(Collection<String> lines) {
        super(lines);
    }
}
