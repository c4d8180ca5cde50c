// Stand-in for the client-metrics LogSourceMetrics builder: source, reason, label and the drops gathered so far.
package metrics;

import java.util.List;

public class LogDropBuilder {
    public Object logSource;
    public List<Drop> eventsDropped;
    public Object reasonCode;
    public String eventLabel;

    /** The dispatcher passes (0, false); nothing it calls reads them. */
    public LogDropBuilder(int initialCount, boolean sealed) {
    }

    /** Events dropped for one log source and reason. */
    public static class Drop {
        public final String logSource;
        public final int reason;
        public long count;

        public Drop(String logSource, int reason) {
            this.logSource = logSource;
            this.reason = reason;
        }
    }
}
