/*
 * Builds one ContentValues row from a ChargingRecord and inserts it through the database's db
 * handle. The mode picks which of the record's two field groups is copied: the discharge fields or
 * the charge fields. Each field is put under a fixed column name, so a column renamed in the table
 * definition must be renamed here too, or the write fails and the catch drops it.
 */
package battery.storage;

import android.content.ContentValues;

import model.ChargingRecord;

/**
 * A queued write of one finished session on the database's executor: mode 0 a discharge
 * (DISCHARGING_HISTORY_TABLE), 1 a charge (CHARGING_HISTORY_TABLE), in the columns that
 * getDischargingHistory and getChargingHistory read. Failures are dropped.
 */
public final class SessionSaveTask implements Runnable {
    public final ChargingDatabase database;
    public final ChargingRecord record;
    public final int mode;

    public SessionSaveTask(ChargingDatabase database, ChargingRecord record, int mode) {
        this.database = database;
        this.record = record;
        this.mode = mode;
    }

    @Override
    public void run() {
        ChargingRecord r = record;
        // Each run inserts a new row, so running the same task twice stores the session twice;
        // nothing checks for an existing row.
        ContentValues v = new ContentValues();
        try {
            // Mode 0 reads only the discharge fields; any other mode reads the charge fields.
            if (mode == 0) {
                v.put("COLUMN_DISCHARGING_TIME_START", r.startTime);
                v.put("COLUMN_DISCHARGING_TOTAL_TIME", r.dischargeDuration);
                v.put("COLUMN_DISCHARGING_TIME_SCREEN_OFF", r.dischargeScreenOffTime);
                v.put("COLUMN_DISCHARGING_LEVEL_START", r.dischargeStartLevel);
                v.put("COLUMN_DISCHARGING_LEVEL_END", r.dischargeEndLevel);
                v.put("COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF", r.dischargeScreenOffLevelUsed);
                v.put("COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF", r.dischargeScreenOffCapacityUsed);
                v.put("COLUMN_DISCHARGING_CAPACITY_TOTAL", r.dischargeCapacityUsed);
                v.put("COLUMN_DISCHARGING_IDLE_TIME_TOTAL", r.dischargeIdleTime);
                v.put("COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL", r.dischargeIdleLevelUsed);
                v.put("COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL", r.dischargeIdleCapacityUsed);
                database.db.insert("DISCHARGING_HISTORY_TABLE", null, v);
            } else {
                v.put("COLUMN_CHARGING_HISTORY_MODE", r.chargingMode);
                v.put("COLUMN_CHARGING_HISTORY_STATUS", r.chargingStatus);
                v.put("COLUMN_CHARGING_HISTORY_LEVEL_START", r.startLevel);
                v.put("COLUMN_CHARGING_HISTORY_LEVEL_END", r.endLevel);
                v.put("COLUMN_CHARGING_HISTORY_DURATION", r.duration);
                v.put("COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE", r.fullChargeDuration);
                v.put("COLUMN_CHARGING_HISTORY_DURATION_OVER", r.overchargedTime);
                v.put("COLUMN_CHARGING_HISTORY_TIME_START", r.startTime);
                v.put("COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF", r.screenOffTime);
                v.put("COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF", r.screenOffLevelUsed);
                v.put("COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF", r.screenOffCapacityUsed);
                v.put("COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL", r.capacityCharged);
                // The charge branch stores twelve columns, against eleven for a discharge,
                // including the charging mode and status.
                database.db.insert("CHARGING_HISTORY_TABLE", null, v);
            }
        } catch (Exception ignored) {
        }
    }
}
