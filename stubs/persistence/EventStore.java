// Stand-in for the transport runtime's SQLite event store: a real in-memory database, its clock and metrics state.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public class EventStore {
    public final Clock clock;
    public final MetricsState metricsState = new MetricsState();
    /**
     * Unlike the real store, which opens its events database from a file through a helper, this
     * stub uses an in-memory database that is lost with this object.
     */
    private final SQLiteDatabase database = SQLiteDatabase.create(null);

    public EventStore(Clock clock) {
        this.clock = clock;
        database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, timestamp_ms INTEGER)");
        database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        database.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.now()});
    }

    public SQLiteDatabase openDatabase() {
        return database;
    }

    /** Applies the mapper to the cursor, then closes the cursor. */
    public static Object mapCursor(Cursor cursor, Function<Cursor, Object> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object runSelect(Function<SQLiteDatabase, Object> query) {
        return query.apply(openDatabase());
    }

    public interface Clock {
        long now();
    }

    /** Reads the upload time the store keeps in global_log_event_state. */
    public class MetricsState {
        public long getLastUploadTimeMs() {
            try (Cursor cursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            }
        }
    }
}
