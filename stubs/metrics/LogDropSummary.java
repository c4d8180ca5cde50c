// Stand-in for the client-metrics summary of dropped events: the drops and the label.
package metrics;

import java.util.List;

public class LogDropSummary {
    public final List<LogDropBuilder.Drop> drops;
    public final String eventLabel;

    public LogDropSummary(List<LogDropBuilder.Drop> drops, String eventLabel) {
        this.drops = drops;
        this.eventLabel = eventLabel;
    }
}
