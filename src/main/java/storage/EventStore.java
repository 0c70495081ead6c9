/*
 * Wraps a SQLiteOpenHelper with a clock and an age limit for the event queue; every access goes
 * through the writable database, and recordDroppedEvent keeps one counter row per log source and
 * reason, created on first use and added to afterwards.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;

/**
 * Store of queued analytics events (tables events, transport_contexts, log_event_dropped,
 * global_log_event_state), read and cleaned through DispatchListener's execute kinds.
 */
public final class EventStore {
    /** Current time in ms. */
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        /** Age in ms after which an event is dropped. */
        public final long maxAge;

        public Config(long maxAge) {
            this.maxAge = maxAge;
        }
    }

    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final Config config;

    public EventStore(SQLiteOpenHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    /**
     * getWritableDatabase opens or creates the database on first use and throws SQLiteException
     * when it cannot be opened for writing; later calls reuse the open handle.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs function on cursor, then closes the cursor. */
    public static Object withCursor(Cursor cursor, DbFunction function) {
        // finally closes the cursor whether the function returns or throws, so callers need not
        // close it themselves.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped events of logSource for reason. */
    public void recordDroppedEvent(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // The same two arguments serve both the lookup and the update's WHERE clause, keeping both
        // keyed on log source and reason ordinal; reordering DropReason's constants would change
        // what stored rows mean.
        String[] args = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists = cursor.moveToFirst();
        // A missing row counts as 0, so a first drop of 3 stores 3 and a later drop of 2 on the
        // same key stores 5.
        long previous = exists ? cursor.getLong(0) : 0L;
        // Only the previous count is needed, so the cursor is closed before any write.
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("events_dropped_count", previous + count);
        if (exists) {
            db.update("log_event_dropped", values, "log_source = ? AND reason = ?", args);
        } else {
            // Only a new row needs its key columns; an update keeps the existing ones and changes
            // just the count.
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            db.insert("log_event_dropped", null, values);
        }
    }
}
