package battery.storage;

import android.content.ContentValues;

/** The queued form of ChargingDatabase.setLastUpdateTime. */
public final class SetFloatTask implements Runnable {
    public final ChargingDatabase database;
    public final float value;

    public SetFloatTask(ChargingDatabase database, float value) {
        this.database = database;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put("BATTERY_HISTORY_LAST_UPDATE_TIME", value);
            database.db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
