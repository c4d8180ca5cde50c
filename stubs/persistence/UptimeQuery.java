// Stand-in for the renamed store query: counts the events stored within the given time before now.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public class UptimeQuery implements Function<SQLiteDatabase, Object> {
    private final EventStore store;
    private final long duration;

    public UptimeQuery(EventStore store, long duration) {
        this.store = store;
        this.duration = duration;
    }

    @Override
    public Object apply(SQLiteDatabase database) {
        String since = String.valueOf(store.clock.now() - duration);
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM events WHERE timestamp_ms >= ?", new String[] {since})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
