/*
 * Immutable value holder for one countdown widget entry: a title, thread and message ids, and the
 * target instant, with value-based equality and a readable toString.
 */
package app.widget;

import java.time.Instant;
import java.util.Objects;

public final class CountdownWidgetItem {
    public final String title;
    public final String threadId;
    public final String messageId;
    public final Instant target;

    public CountdownWidgetItem(String title, String threadId, String messageId, Instant target) {
        this.title = title;
        this.threadId = threadId;
        this.messageId = messageId;
        this.target = target;
    }

    /**
     * equals compares fields with Objects.equals and tolerates nulls.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountdownWidgetItem)) return false;
        CountdownWidgetItem other = (CountdownWidgetItem) o;
        return Objects.equals(this.title, other.title) && 
               Objects.equals(this.threadId, other.threadId) && 
               Objects.equals(this.messageId, other.messageId) && 
               Objects.equals(this.target, other.target);
    }

    @Override
    public int hashCode() {
        // hashCode calls hashCode on each field directly, so it needs all four fields to be
        // non-null.
        int result = this.title.hashCode();
        result = result * 31 + this.threadId.hashCode();
        result = result * 31 + this.messageId.hashCode();
        result = result * 31 + this.target.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CountdownWidgetItem(title=" + this.title + ", threadId=" + this.threadId + ", messageId=" + this.messageId + ", target=" + this.target + ")";
    }
}
