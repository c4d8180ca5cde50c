/*
 * Immutable value holder for one priority group in a widget: its priority key, display label, item
 * count, and two lists of top titles and top thread ids, with value-based equality and a readable
 * toString.
 */
package app.widget;

import java.util.List;
import java.util.Objects;

public final class PriorityWidgetBucket {
    public final String priority;
    public final String label;
    /**
     * count is stored independently of the list sizes and can differ from them.
     */
    public final int count;
    public final List<String> topTitles;
    public final List<String> topThreadIds;

    public PriorityWidgetBucket(String priority, String label, int count, List<String> topTitles, List<String> topThreadIds) {
        this.priority = priority;
        this.label = label;
        this.count = count;
        this.topTitles = topTitles;
        this.topThreadIds = topThreadIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriorityWidgetBucket)) return false;
        PriorityWidgetBucket that = (PriorityWidgetBucket) o;
        // priority and label are compared with equals, so both must be non-null; the two lists go
        // through Objects.equals and may be null here.
        return this.priority.equals(that.priority) &&
                this.label.equals(that.label) &&
                this.count == that.count &&
                Objects.equals(this.topTitles, that.topTitles) &&
                Objects.equals(this.topThreadIds, that.topThreadIds);
    }

    @Override
    public int hashCode() {
        int result = this.priority.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + this.count;
        // hashCode calls hashCode on both lists, so unlike equals it needs them to be non-null.
        result = result * 31 + this.topTitles.hashCode();
        result = result * 31 + this.topThreadIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PriorityWidgetBucket(priority=" + this.priority + ", label=" + this.label + ", count=" + this.count + ", topTitles=" + this.topTitles + ", topThreadIds=" + this.topThreadIds + ")";
    }
}
