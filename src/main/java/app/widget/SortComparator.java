package app.widget;

import kotlin.comparisons.ComparisonsKt;

import documents.DocumentFile;

import java.util.Comparator;

/**
 * The order depends on kind. 0 sorts documents by name descending, with null names treated as "". 1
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
                String nameB = ((DocumentFile) b).getName();
                String safeNameB = (nameB == null) ? "" : nameB;
                String nameA = ((DocumentFile) a).getName();
                String safeNameA = (nameA == null) ? "" : nameA;
                return ComparisonsKt.compareValues(safeNameB, safeNameA);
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
