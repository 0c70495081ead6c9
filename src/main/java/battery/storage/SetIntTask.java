package battery.storage;

import android.content.ContentValues;

/** The queued form of ChargingDatabase.setStaticInt: writes one int column of row _id 1. */
public final class SetIntTask implements Runnable {
    public final ChargingDatabase database;
    public final String column;
    public final int value;

    public SetIntTask(ChargingDatabase database, String column, int value) {
        this.database = database;
        this.column = column;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put(column, value);
            database.db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
