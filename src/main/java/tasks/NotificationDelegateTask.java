package tasks;

import android.content.ContentValues;

import battery.storage.ChargingDatabase;

/** The queued form of ChargingDatabase.setStaticBoolean: stores "true" or "false" in row _id 1. */
public final class NotificationDelegateTask implements Runnable {
    public final ChargingDatabase database;
    public final String column;
    public final boolean value;

    public NotificationDelegateTask(ChargingDatabase database, String column, boolean value) {
        this.database = database;
        this.column = column;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put(column, "" + value);
            database.db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
