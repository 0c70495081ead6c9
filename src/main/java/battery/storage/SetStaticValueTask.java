/*
 * Each constructor puts one column and its value into this task's own ContentValues, and run
 * writes that into the single row with _id 1. Because the write is an update, only the named
 * column changes and the row's other columns keep their values.
 */
package battery.storage;

import android.content.ContentValues;

/**
 * The queued form of ChargingDatabase's setters: writes one value into row _id 1 of
 * STATIC_VALUE_TABLE off the caller's thread.
 */
public final class SetStaticValueTask implements Runnable {
    private final ChargingDatabase database;
    /**
     * Holds exactly one entry, set by whichever constructor ran.
     */
    private final ContentValues values = new ContentValues();

    /** setStaticString; mode (the merged task's kind, 0) is not used. */
    public SetStaticValueTask(ChargingDatabase database, String column, String value, int mode) {
        this.database = database;
        values.put(column, value);
    }

    /** setStaticBoolean: stores "true" or "false". */
    public SetStaticValueTask(ChargingDatabase database, String column, boolean value) {
        // For example, true is stored as the text "true", so whoever reads the column must parse
        // the string.
        this(database, column, "" + value, 0);
    }

    /** setLastUpdateTime. */
    public SetStaticValueTask(ChargingDatabase database, float value) {
        this.database = database;
        // The column is fixed here, so the caller passes only the value.
        values.put("BATTERY_HISTORY_LAST_UPDATE_TIME", value);
    }

    /** setStaticInt. */
    public SetStaticValueTask(ChargingDatabase database, String column, int value) {
        this.database = database;
        values.put(column, value);
    }

    /** setStaticLong; kind (the merged task's kind, 1) is not used. */
    public SetStaticValueTask(ChargingDatabase database, String column, long value, int kind) {
        this.database = database;
        values.put(column, value);
    }

    @Override
    public void run() {
        try {
            // An update, so if row 1 is missing nothing is written and no row is created.
            database.db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
