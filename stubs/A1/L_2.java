// Stand-in for an obfuscated RTSP message writer: a request as its text lines.
package A1;

import java.util.ArrayList;

public final class L_2 {
    /** The request line (the method as its number: its names are not in this source), headers, blank line, body. */
    public static Z3.c0_2 f(M_2 request) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(request.b + " " + request.a + " RTSP/1.0");
        for (Object name : request.c.a.u.keySet()) {
            for (Object value : request.c.a.g((String) name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.d);
        return new Z3.c0_2(lines);
    }
}
