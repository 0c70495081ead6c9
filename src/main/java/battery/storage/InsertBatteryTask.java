/*
 * Runs one write of a SampleRecord through the database's db handle, with mode choosing the table
 * and whether the write inserts or updates. Row values for the history table come from
 * ChargingDatabase.batteryHistoryToValues, while the four live-table columns are filled here.
 */
package battery.storage;

import android.content.ContentValues;

import app.chart.style2.ChartStyle;

import model.SampleRecord;

/**
 * A queued write of one SampleRecord on the database's executor. mode 0 adds a chart point to
 * BATTERY_HISTORY_TABLE, 1 overwrites the row tagged as the last marker, 2 adds a live reading to
 * LIVE_HISTORY_TABLE. Failures are dropped, like the direct writes.
 */
public final class InsertBatteryTask implements Runnable {
    public final ChargingDatabase database;
    public final SampleRecord sample;
    public final int mode;

    public InsertBatteryTask(ChargingDatabase database, SampleRecord sample, int mode) {
        this.database = database;
        this.sample = sample;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0:
                    database.db.insert("BATTERY_HISTORY_TABLE", null, ChargingDatabase.batteryHistoryToValues(sample));
                    break;
                case 1:
                    // Updates every row whose tag equals ChartStyle.TYPE_LAST, passed as a string
                    // argument. If no such row exists nothing is written, because update does not
                    // insert.
                    database.db.update("BATTERY_HISTORY_TABLE", ChargingDatabase.batteryHistoryToValues(sample), "COLUMN_BATTERY_HISTORY_TAG=?", new String[]{"" + ChartStyle.TYPE_LAST});
                    break;
                // Any mode other than 0 and 1 takes this branch.
                default:
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_LIVE_HISTORY_TEMP", sample.temperature);
                    values.put("COLUMN_LIVE_HISTORY_VOLT", sample.voltage);
                    values.put("COLUMN_LIVE_HISTORY_CURRENT", sample.current);
                    // Only temperature, voltage, current and the current average go to the live
                    // table; the record's other fields are not stored.
                    values.put("COLUMN_LIVE_HISTORY_CURRENT_AVG", sample.currentAverage);
                    database.db.insert("LIVE_HISTORY_TABLE", null, values);
            }
        } catch (Exception ignored) {
        }
    }
}
