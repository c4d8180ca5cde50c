// Stand-in for the renamed cursor mapper: groups log_event_dropped rows by log source and reason into a summary.
package mapping;

import android.database.Cursor;

import java.util.Map;
import java.util.function.Function;

import metrics.LogDropBuilder;
import metrics.LogDropSummary;
import persistence.EventStore;

public class CursorMapper implements Function<Cursor, Object> {
    private final Map<String, Integer> indexByKey;
    private final LogDropBuilder builder;

    public CursorMapper(EventStore store, Map<String, Integer> indexByKey, LogDropBuilder builder, int kind) {
        this.indexByKey = indexByKey;
        this.builder = builder;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            int reason = cursor.getInt(1);
            Integer index = indexByKey.get(source + "/" + reason);
            if (index == null) {
                index = builder.eventsDropped.size();
                indexByKey.put(source + "/" + reason, index);
                builder.eventsDropped.add(new LogDropBuilder.Drop(source, reason));
            }
            builder.eventsDropped.get(index).count += cursor.getLong(2);
        }
        return new LogDropSummary(builder.eventsDropped, builder.eventLabel);
    }
}
