// Stand-in for an obfuscated RTSP request: keeps its uri, method, headers and body.
package A1;

import android.net.Uri;

public class M_2 {
    public final Uri a;
    public final int b;
    public final t c;
    public final String d;

    public M_2(Uri a, int b, t c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
