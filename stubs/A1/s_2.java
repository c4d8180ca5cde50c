// Stand-in for an obfuscated merged class: RTSP header builder, memoising provider, holder of one object.
package A1;

import java.util.ArrayList;

public class s_2 implements G4.b_2 {
    /** As a provider, the G4.b_2 it wraps; as a holder, the object it holds. */
    public Object s;
    /** As a header builder, names and values alternately, in the order added. */
    final ArrayList<String> headers = new ArrayList<>();
    private Object value = this;

    public s_2(Object s) {
        this.s = s;
    }

    public s_2(String userAgent, int cSeq, String sessionId) {
        k("CSeq", String.valueOf(cSeq));
        k("User-Agent", userAgent);
        if (sessionId != null) {
            k("Session", sessionId);
        }
    }

    public void k(String name, String value) {
        headers.add(name);
        headers.add(value);
    }

    /** Asks the wrapped provider once and keeps its answer. */
    @Override
    public synchronized Object get() {
        if (value == this) {
            value = ((G4.b_2) s).get();
        }
        return value;
    }
}
