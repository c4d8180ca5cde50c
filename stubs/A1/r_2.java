// Stand-in for an obfuscated RTSP client: user agent, credentials, session, sent requests and the line sender.
package A1;

import android.net.Uri;
import android.util.SparseArray;

public class r_2 {
    /** Computes the Authorization value of a request, or throws h1.F_2. */
    public interface Authenticator {
        String c(Object credentials, Uri uri, int method);
    }

    /** Sends the lines of one request to the server. */
    public interface Sender {
        void c(Z3.c0_2 lines);
    }

    public String t;
    public Authenticator E;
    public Object A;
    public String B;
    public final SparseArray<M_2> w = new SparseArray<>();
    public Sender z;
    /** The last failure handed to a(). */
    public A_2 error;

    public r_2(String userAgent, Sender sender) {
        t = userAgent;
        z = sender;
    }

    public static void a(r_2 client, A_2 failure) {
        client.error = failure;
    }
}
