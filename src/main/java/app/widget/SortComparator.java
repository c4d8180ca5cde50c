package app.widget;

import kotlin.comparisons.ComparisonsKt;

import documents.ThreadSummary;

import java.util.Comparator;

/**
 * The order depends on kind. 0 sorts thread titles descending, with null titles treated as "". 1
 * sorts buckets by the priority sort key. 2 sorts messages by timestamp ascending, and any other
 * kind by timestamp descending. Items must be of the type their kind expects, or the cast throws.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                String titleB = ((ThreadSummary) b).getName();
                String safeTitleB = (titleB == null) ? "" : titleB;
                String titleA = ((ThreadSummary) a).getName();
                String safeTitleA = (titleA == null) ? "" : titleA;
                return ComparisonsKt.compareValues(safeTitleB, safeTitleA);
            }
            case 1: {
                return ComparisonsKt.compareValues(WidgetConfigs.sortKeyOf(((PriorityWidgetBucket) a).priority), WidgetConfigs.sortKeyOf(((PriorityWidgetBucket) b).priority));
            }
            case 2: {
                return ComparisonsKt.compareValues(((InboxMessage) a).timestamp, ((InboxMessage) b).timestamp);
            }
            default: {
                return ComparisonsKt.compareValues(((InboxMessage) b).timestamp, ((InboxMessage) a).timestamp);
            }
        }
    }
}
