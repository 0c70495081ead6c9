package battery.storage;

import android.content.ContentValues;

/** The queued form of ChargingDatabase.setStaticString: writes one text column of row _id 1. */
public final class SetStringTask implements Runnable {
    public final ChargingDatabase database;
    public final String column;
    public final String value;
    public final int mode;

    public SetStringTask(ChargingDatabase database, String column, String value, int mode) {
        this.database = database;
        this.column = column;
        this.value = value;
        this.mode = mode;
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
