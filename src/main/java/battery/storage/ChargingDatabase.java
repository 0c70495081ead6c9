/*
 * Stores an app's settings and battery logs in one SQLite file. A single-row STATIC_VALUE_TABLE
 * keeps every setting in its own column, while BATTERY_HISTORY_TABLE, CHARGING_HISTORY_TABLE and
 * DISCHARGING_HISTORY_TABLE keep one row per sample or session. The constructor makes the helper
 * create or upgrade the file, then opens a second handle into the public db field, which the
 * getters and setters use. Typed getters scan the settings table and fall back to a default (-1,
 * an empty string or false) when the column is absent or the query throws. Setters update the row
 * with _id 1, which onCreate's single insert produces. When async is true, setters and
 * insertBatteryHistory pass the write to executor, while reads always run directly on the caller's
 * thread.
 */
package battery.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import model.ChargingRecord;
import model.SampleRecord;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Extends SQLiteOpenHelper so the framework runs onCreate and onUpgrade at the right moment.
 * Everyday queries go through the separately opened db handle rather than the helper's own
 * connection.
 */
public final class ChargingDatabase extends SQLiteOpenHelper {
    /**
     * Opened in the constructor and stays null if opening failed. In that case each query or
     * update below throws inside its try block, and the method returns its default or does
     * nothing.
     */
    public SQLiteDatabase db;
    /**
     * Checked on every write call, so changing it affects only later calls. Reads ignore it, so a
     * getter called right after an async setter may still see the old value.
     */
    public boolean async = false; // when set, writes are queued on executor
    /**
     * Must be assigned before async is set to true, because the async branches call execute on it
     * outside any try block, and a null here throws to the caller.
     */
    public ExecutorService executor;
    public ChargingDatabase(Context context) {
        // Uses a fixed file name and schema version 1. The framework calls onUpgrade only when
        // this number is higher than the version stored in the file.
        super(context, "charging_animation_v_1.db", null, 1);
        try {
            // Built by hand to match the databases folder under the app's data directory, where
            // SQLiteOpenHelper keeps its files. The direct open below depends on both pointing at
            // the same file.
            String myPath = context.getApplicationInfo().dataDir + "/databases/";
            // Called only for its side effect. On first launch it creates the file and runs
            // onCreate, and after a version change it runs onUpgrade, so the file exists and is
            // current before the direct open. The handle it returns is not kept.
            this.getReadableDatabase();
            // Opens a second, independent connection to the same file. NO_LOCALIZED_COLLATORS on
            // its own still means read-write, because OPEN_READWRITE is zero; it only skips
            // setting up the locale-based collator.
            db = SQLiteDatabase.openDatabase(myPath + "charging_animation_v_1.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Log.i("CA_AppDataBase", "AppDataBase OK");
        } catch (Exception e) {
            // The failure is only logged, so construction still completes and db is left null.
            Log.i("CA_AppDataBase", "Exception = " + e.getLocalizedMessage());
        }
    }

    /**
     * Maps one sample onto the BATTERY_HISTORY_TABLE columns, and these column names must stay in
     * step with the ones getBatteryHistory reads back. _id is left out, so SQLite assigns the next
     * autoincrement value. The method is static and needs no open handle.
     */
    public static ContentValues batteryHistoryToValues(SampleRecord sampleRecord) {
        ContentValues value = new ContentValues();
        value.put("COLUMN_BATTERY_DAY", sampleRecord.day);
        value.put("COLUMN_BATTERY_HISTORY_TIME", sampleRecord.time);
        value.put("COLUMN_BATTERY_HISTORY_PERCENT", sampleRecord.percent);
        value.put("COLUMN_BATTERY_HISTORY_TEMP", sampleRecord.temperature);
        value.put("COLUMN_BATTERY_HISTORY_VOLT", sampleRecord.voltage);
        value.put("COLUMN_BATTERY_HISTORY_CURRENT", sampleRecord.current);
        // The sample's type is stored under the TAG column, and getBatteryHistory reads it back
        // into type.
        value.put("COLUMN_BATTERY_HISTORY_TAG", sampleRecord.type);
        return value;
    }

    /**
     * Removes every sample whose day equals the argument, using the same filter getBatteryHistory
     * reads with. A day with no rows deletes nothing, and any exception, including one from a null
     * db, is swallowed.
     */
    public final void deleteBatteryHistory(int day) {
        try {
            String whereClause = "COLUMN_BATTERY_DAY=?";
            // The day is bound as text, so 17 becomes "17". Because the column has INTEGER
            // affinity, SQLite converts the bound text to the number 17 before comparing, so the
            // match still works.
            String[] whereArgs = new String[]{"" + day};
            db.delete("BATTERY_HISTORY_TABLE", whereClause, whereArgs);
        } catch (Exception ex){

        }
    }

    /**
     * Reads charging sessions into ChargingRecord objects, one per row of CHARGING_HISTORY_TABLE.
     * A limit above zero caps the row count; zero or a negative limit returns every row. If the
     * query or a read throws, the list holds the rows read so far, possibly none, and is never
     * null. The raw ArrayList holds only ChargingRecord elements.
     */
    public final ArrayList getChargingHistory(int limit){
        ArrayList chargingHistories = new ArrayList();
        Cursor cursor = null;
        try {
            // Example: a limit of 5 builds "SELECT * FROM CHARGING_HISTORY_TABLE LIMIT 5". There
            // is no ORDER BY, so which five rows come back depends on SQLite's scan order, not on
            // the query.
            if(limit > 0) {
                String sql = "SELECT * FROM CHARGING_HISTORY_TABLE LIMIT " + limit;
                cursor = db.rawQuery(sql, null);
            } else {
                // A query that names only the table selects every column of every row, the same as
                // the SQL above without the LIMIT.
                cursor = db.query("CHARGING_HISTORY_TABLE", null, null, null, null, null, null);
            }
            // Each column is looked up by name and read only when it exists (index not -1). A
            // missing column leaves that record field at the value ChargingRecord starts with,
            // instead of throwing.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A fresh record for each row keeps the values of one session from carrying
                    // into the next.
                    ChargingRecord record = new ChargingRecord();
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex >= 0) {
                        cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_MODE");
                    if (columnIndex >= 0) {
                        record.chargingMode = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_STATUS");
                    if (columnIndex >= 0) {
                        record.chargingStatus = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_LEVEL_START");
                    if (columnIndex >= 0) {
                        record.startLevel = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_LEVEL_END");
                    if (columnIndex >= 0) {
                        record.endLevel = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_DURATION");
                    if (columnIndex >= 0) {
                        // Durations, times and capacities are read with getLong to match their
                        // long columns, while modes, statuses and levels use getInt.
                        record.duration = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE");
                    if (columnIndex >= 0) {
                        record.fullChargeDuration = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_DURATION_OVER");
                    if (columnIndex >= 0) {
                        record.overchargedTime = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_TIME_START");
                    if (columnIndex >= 0) {
                        record.startTime = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.screenOffTime = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.screenOffLevelUsed = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.screenOffCapacityUsed = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL");
                    if (columnIndex >= 0) {
                        record.capacityCharged = cursor.getLong(columnIndex);
                    }
                    // Added only after every column is copied, and records keep the order the
                    // cursor returned.
                    chargingHistories.add(record);
                }
            }
        } catch (Exception ex) {

        }
        // Closing sits outside the try block, so it runs after both success and failure. The
        // cursor is still null if the query itself threw, which is why it is checked.
        if(cursor != null){
            cursor.close();
        }
        return chargingHistories;
    }

    /**
     * Follows the same pattern as getChargingHistory but reads DISCHARGING_HISTORY_TABLE. Rows
     * still become ChargingRecord objects, but only the discharge fields are filled, so the
     * charging fields keep whatever ChargingRecord starts with.
     */
    public final ArrayList getDischargingHistory(int limit){
        ArrayList dischargingHistories = new ArrayList();
        Cursor cursor = null;
        try {
            // Applies the same limit rule as getChargingHistory: above zero adds a LIMIT clause,
            // otherwise every row is returned.
            if(limit > 0) {
                String sql = "SELECT * FROM DISCHARGING_HISTORY_TABLE LIMIT " + limit;
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = db.query("DISCHARGING_HISTORY_TABLE", null, null, null, null, null, null);
            }
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ChargingRecord record = new ChargingRecord();
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex >= 0) {
                        cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_TIME_START");
                    if (columnIndex >= 0) {
                        record.startTime = cursor.getLong(columnIndex);
                    }
                    // Column and field names differ here: TOTAL_TIME fills dischargeDuration.
                    // Check this mapping whenever a column is added or renamed.
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_TOTAL_TIME");
                    if (columnIndex >= 0) {
                        record.dischargeDuration = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_TIME_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.dischargeScreenOffTime = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_LEVEL_START");
                    if (columnIndex >= 0) {
                        record.dischargeStartLevel = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_LEVEL_END");
                    if (columnIndex >= 0) {
                        record.dischargeEndLevel = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.dischargeScreenOffLevelUsed = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF");
                    if (columnIndex >= 0) {
                        record.dischargeScreenOffCapacityUsed = cursor.getLong(columnIndex);
                    }
                    // CAPACITY_TOTAL fills dischargeCapacityUsed, not a field with "total" in its
                    // name.
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_CAPACITY_TOTAL");
                    if (columnIndex >= 0) {
                        record.dischargeCapacityUsed = cursor.getLong(columnIndex);
                    }
                    // The three IDLE columns fill the dischargeIdle fields: time and capacity as
                    // long, and level as int.
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_IDLE_TIME_TOTAL");
                    if (columnIndex >= 0) {
                        record.dischargeIdleTime = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL");
                    if (columnIndex >= 0) {
                        record.dischargeIdleLevelUsed = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL");
                    if (columnIndex >= 0) {
                        record.dischargeIdleCapacityUsed = cursor.getLong(columnIndex);
                    }
                    dischargingHistories.add(record);
                }
            }
        } catch (Exception ex) {

        }
        // Closed on both paths, as in getChargingHistory.
        if(cursor != null){
            cursor.close();
        }
        return dischargingHistories;
    }

    /**
     * Returns every sample logged for one day. A day with no samples gives an empty list, and a
     * query that throws gives whatever rows were read before the exception.
     */
    public final ArrayList getBatteryHistory(int day) {
        ArrayList sampleRecords = new ArrayList();
        Cursor cursor = null;
        try {
            String whereClause = "COLUMN_BATTERY_DAY=?";
            String[] whereArgs = new String[]{"" + day};
            // Has no ORDER BY, so the query itself does not guarantee sample order. Callers
            // needing time order should sort on the time field.
            cursor = db.query("BATTERY_HISTORY_TABLE", null, whereClause, whereArgs, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SampleRecord sampleRecord = new SampleRecord();
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex >= 0) {
                        cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_DAY");
                    if (columnIndex >= 0) {
                        sampleRecord.day = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_TIME");
                    if (columnIndex >= 0) {
                        // Time, temperature and voltage come from float columns and are read with
                        // getFloat. Current is a long column and is read with getLong further
                        // down.
                        sampleRecord.time = cursor.getFloat(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_PERCENT");
                    if (columnIndex >= 0) {
                        sampleRecord.percent = cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_TEMP");
                    if (columnIndex >= 0) {
                        sampleRecord.temperature = cursor.getFloat(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_VOLT");
                    if (columnIndex >= 0) {
                        sampleRecord.voltage = cursor.getFloat(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_CURRENT");
                    if (columnIndex >= 0) {
                        sampleRecord.current = cursor.getLong(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("COLUMN_BATTERY_HISTORY_TAG");
                    if (columnIndex >= 0) {
                        sampleRecord.type = cursor.getInt(columnIndex);
                    }
                    sampleRecords.add(sampleRecord);
                }
            }
        } catch (Exception ex) {

        }
        if(cursor != null){
            cursor.close();
        }
        return sampleRecords;
    }

    /**
     * Reads a setting stored as the text "true" or "false". Only an exact "true" gives true;
     * "TRUE", a missing column, an empty table or a failed query all give false. A NULL cell makes
     * getString return null, then the equals call throws, and the catch returns false.
     */
    public final boolean getStaticBoolean(String column) {
        Cursor cursor = null;
        try {
            // Fetches the whole table. With the single row onCreate inserts, the loop body runs
            // once; if more rows existed, the last row's value would win.
            cursor = db.query("STATIC_VALUE_TABLE", null, null, null, null, null, null);
            // This default is what gets compared when the column is missing, so it yields false.
            String value = "false";
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        value = cursor.getString(columnIndex);
                    }
                }
            }
            // Closed here on the normal path and in the catch on the failure path, so each path
            // closes the cursor once.
            cursor.close();
            return value.equals("true");
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Uses -1.0f as its "not found" value, so a stored -1 cannot be told apart from a missing
     * column or a failed query. Example: KEY_COLOR_STYLE, seeded with 1 into a float column, reads
     * back as 1.0.
     */
    public final float getStaticFloat(String column) {
        Cursor cursor = null;
        try {
            cursor = db.query("STATIC_VALUE_TABLE", null, null, null, null, null, null);
            float value = -1.0f;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        value = cursor.getFloat(columnIndex);
                    }
                }
            }
            cursor.close();
            return value;
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            return -1.0f;
        }
    }

    /**
     * Scans the same way as getStaticFloat, with -1 as the fallback. Settings that onCreate seeds
     * with -1, such as KEY_HISTORY_LEVEL_START_CHARGE, therefore read the same as a missing
     * column.
     */
    public final int getStaticInt(String column) {
        Cursor cursor = null;
        try {
            cursor = db.query("STATIC_VALUE_TABLE", null, null, null, null, null, null);
            int value = -1;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        value = cursor.getInt(columnIndex);
                    }
                }
            }
            cursor.close();
            return value;
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            return -1;
        }
    }

    /**
     * Falls back to -1 as well. onCreate seeds every long-declared column with 0, so reading 0
     * means the seeded default, while -1 means the column is absent or the read failed.
     */
    public final long getStaticLong(String column) {
        Cursor cursor = null;
        try {
            cursor = db.query("STATIC_VALUE_TABLE", null, null, null, null, null, null);
            long value = -1;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        value = cursor.getLong(columnIndex);
                    }
                }
            }
            cursor.close();
            return value;
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            return -1;
        }
    }

    /**
     * Returns an empty string when the column is missing, the table is empty or the query throws.
     * A NULL cell makes getString return null, and that null is passed back as is.
     */
    public final String getStaticString(String column) {
        Cursor cursor = null;
        try {
            cursor = db.query("STATIC_VALUE_TABLE", null, null, null, null, null, null);
            String value = "";
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        value = cursor.getString(columnIndex);
                    }
                }
            }
            cursor.close();
            return value;
        } catch (Exception e) {
            if(cursor != null){
                cursor.close();
            }
            return "";
        }
    }

    /**
     * Appends one sample. In async mode the sample goes to an InsertBatteryTask on executor, so
     * the row may land after this method returns; otherwise it is inserted now on the calling
     * thread.
     */
    public final void insertBatteryHistory(SampleRecord sampleRecord) {
        if(async) {
            executor.execute(new InsertBatteryTask(this, sampleRecord, 0));
        } else {
            try {
                ContentValues value = batteryHistoryToValues(sampleRecord);
                // insert reports failure by returning -1 rather than throwing. That result is not
                // checked, and other exceptions fall into the empty catch.
                db.insert("BATTERY_HISTORY_TABLE", null, value);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs from the constructor's getReadableDatabase call when the file does not exist yet, and
     * again from onUpgrade. It works on the db parameter, which hides the field, because during
     * that first call the field has not been assigned yet. It creates the settings table and the
     * history tables, then inserts the single settings row that every getter and setter depends
     * on.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.i("CA_AppDataBase", "AppDataBase onCreate");
        // Uses a plain create table, unlike the history tables, so the table must be absent;
        // onUpgrade drops it first. In SQLite, float gives REAL affinity and integer gives INTEGER
        // affinity. String and long contain no affinity keyword, so they give NUMERIC: text such
        // as "true" stays text, but a numeric-looking string is stored as a number.
        String sql = "create table STATIC_VALUE_TABLE(_id integer primary key autoincrement,"
                + "KEY_STATIC_VALUE_FLOAT_1 float,"
                + "KEY_STATIC_VALUE_FLOAT_2 float,"
                + "KEY_STATIC_VALUE_FLOAT_3 float,"
                + "KEY_STATIC_VALUE_FLOAT_4 float,"
                + "KEY_STATIC_VALUE_FLOAT_5 float,"
                + "KEY_FONT_STYLE float,"
                + "KEY_COLOR_STYLE float,"
                + "KEY_TIME_DURATION float,"
                + "KEY_HIDE_ANIMATION float,"
                + "KEY_GROUP_ANIMATION float,"
                + "KEY_POS_ANIMATION float,"
                + "KEY_CUSTOM_ANIMATION String,"
                + "KEY_IMAGE_URI String,"
                + "KEY_IMAGE_CENTER_CROP String,"
                + "KEY_STATIC_VALUE_STRING_1 String,"
                + "KEY_STATIC_VALUE_STRING_2 String,"
                + "KEY_STATIC_VALUE_STRING_3 String,"
                + "KEY_STATIC_VALUE_STRING_4 String,"
                + "KEY_STATIC_VALUE_STRING_5 String,"
                + "KEY_STATIC_VALUE_BOOLEAN_1 String,"
                + "KEY_STATIC_VALUE_BOOLEAN_2 String,"
                + "KEY_STATIC_VALUE_BOOLEAN_3 String,"
                + "KEY_STATIC_VALUE_BOOLEAN_4 String,"
                + "KEY_STATIC_VALUE_BOOLEAN_5 String,"
                + "KEY_ENABLE_ANIM_CHARGING String,"
                + "KEY_ENABLE_ANIM_CHARGING_UNLOCK String,"
                + "KEY_ENABLE_ANIM_CHARGING_PLUGIN String,"
                + "KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN String,"
                + "BATTERY_HISTORY_FIRST_TIME String,"
                + "BATTERY_HISTORY_LAST_UPDATE_TIME float,"
                + "KEY_HISTORY_LAST_CHARGING_MODE integer,"
                + "KEY_HISTORY_CURRENT_CHARGING_MODE integer,"
                + "KEY_HISTORY_CHARGING_TIME_START float,"
                + "KEY_HISTORY_TIME_REALLY_FULL long,"
                + "KEY_CAN_UPDATE_MEMORY_USAGE String,"
                + "KEY_CAN_UPDATE_CPU_INFO String,"
                + "KEY_SKIP_NEW_FEATURE_1 String,"
                + "KEY_SKIP_NEW_FEATURE_2 String,"
                + "KEY_CHECK_NEW_FEATURE String,"
                + "KEY_CHECK_OPPOSITE_VALUE String,"
                + "KEY_STATUS_NORMAL float,"
                + "KEY_STATUS_HEALTHY float,"
                + "KEY_STATUS_OVER float,"
                + "KEY_IS_REALLY_FULL String,"
                + "KEY_HISTORY_LEVEL_START_CHARGE integer,"
                + "KEY_HISTORY_LAST_LEVEL_START_CHARGE integer,"
                + "KEY_TOTAL_LEVEL_USED_SCREEN_OFF integer,"
                + "KEY_LAST_LEVEL_SCREEN_OFF integer,"
                + "KEY_HISTORY_DURATION long,"
                + "KEY_HISTORY_DURATION_FULL_CHARGE long,"
                + "KEY_HISTORY_CAPACITY_START_CHARGE long,"
                + "KEY_HISTORY_CAPACITY_END_CHARGE long,"
                + "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF long,"
                + "KEY_LAST_CAPACITY_SCREEN_OFF long,"
                + "KEY_IS_CHARGING String,"
                + "KEY_HISTORY_LEVEL_END_CHARGE integer,"
                + "KEY_HISTORY_CHARGING_TIME_END long,"
                + "KEY_HISTORY_TIME_OVERCHARGED float,"
                + "KEY_HISTORY_LAST_CHARGING_STATUS integer,"
                + "KEY_LAST_TIME_SCREEN_OFF long,"
                + "KEY_TOTAL_TIME_SCREEN_OFF long,"
                + "KEY_TOTAL_TIME_IDLE_MODE long,"
                + "KEY_TOTAL_LEVEL_IDLE_MODE integer,"
                + "KEY_TOTAL_CAPACITY_IDLE_MODE long,"
                + "KEY_START_TIME_IDLE_MODE long,"
                + "KEY_START_LEVEL_IDLE_MODE integer,"
                + "KEY_START_CAPACITY_IDLE_MODE long,"
                + "COLUMN_ANTI_THEFT_ENABLE String,"
                + "COLUMN_ANTI_THEFT_PASS String,"
                + "COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING String,"
                + "COLUMN_ANTI_THEFT_ALERTS_RUNNING String,"
                + "COLUMN_ANTI_THEFT_ALWAYS String,"
                + "COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK String,"
                + "COLUMN_ANTI_THEFT_SETTING_TIME_OUT integer,"
                + "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT integer,"
                + "COLUMN_ANTI_THEFT_SETTING_VOLUME integer,"
                + "COLUMN_ANTI_THEFT_SETTING_VIBRATE String,"
                + "COLUMN_ANTI_THEFT_SETTING_FLASH String,"
                + "KEY_FULL_CHARGING_REMINDER_ENABLE String, "
                + "KEY_FULL_REMINDER_VIBRATION String,"
                + "KEY_FULL_REMINDER_SNOOZE String,"
                + "KEY_FULL_REMINDER_SOUND String,"
                + "KEY_FULL_REMINDER_ALARM_SOUND String,"
                + "KEY_FULL_REMINDER_ALARM_SOUND_PATH String,"
                + "KEY_FULL_CHARGING_REMINDED String,"
                + "KEY_FULL_REMINDER_VOLUME float,"
                + "KEY_BATTERY_FULL_REMIND_LEVEL float,"
                + "KEY_BATTERY_LOW_ALARM_ENABLE String, "
                + "KEY_BATTERY_LOW_NOTIFIED String, "
                + "KEY_BATTERY_LOW_SOUND String, "
                + "KEY_BATTERY_LOW_ALARM_SOUND String, "
                + "KEY_BATTERY_LOW_ALARM_SOUND_PATH String, "
                + "KEY_BATTERY_LOW_ALARM_VOLUME float,"
                + "KEY_BATTERY_LOW_LEVEL float,"
                + "KEY_BATTERY_TEMP_ALARM_ENABLE String, "
                + "KEY_BATTERY_TEMP_NOTIFIED String, "
                + "KEY_BATTERY_TEMP_SOUND String, "
                + "KEY_BATTERY_TEMP_ALARM_SOUND String, "
                + "KEY_BATTERY_TEMP_ALARM_SOUND_PATH String, "
                + "KEY_BATTERY_TEMP_ALARM_VOLUME float,"
                + "KEY_BATTERY_TEMP_LEVEL float,"
                + "KEY_BATTERY_PLUGGED_TYPE float,"
                + "KEY_BATTERY_PLUGIN_ENABLE String, "
                + "KEY_BATTERY_PLUGIN_SOUND String, "
                + "KEY_BATTERY_PLUGIN_SOUND_PATH String, "
                + "KEY_BATTERY_PLUGIN_SOUND_VOLUME float,"
                + "KEY_BATTERY_UNPLUG_ENABLE String, "
                + "KEY_BATTERY_UNPLUG_SOUND String, "
                + "KEY_BATTERY_UNPLUG_SOUND_PATH String, "
                + "KEY_BATTERY_UNPLUG_SOUND_VOLUME float,"
                + "KEY_CHARGING_SETTING_ENABLE_WIFI String,"
                + "KEY_CHARGING_SETTING_ENABLE_BLUETOOTH String,"
                + "KEY_CHARGING_SETTING_ENABLE_SYNC String,"
                + "KEY_CHARGING_SETTING_BRIGHTNESS_VALUE float,"
                + "KEY_CHARGING_SETTING_TIME_OUT_VALUE float,"
                + "KEY_CHARGING_SETTING_ENABLE_HAPTIC String,"
                + "KEY_CHARGING_SETTING_SOUND_MODE float,"
                + "COLUMN_ANTI_THEFT_ALARM_SOUND String,"
                + "COLUMN_ANTI_THEFT_ALARM_SOUND_PATH String,"
                + "KEY_LANGUAGE_LOCATION String,"
                + "KEY_LANGUAGE_LOCATION_DEFAULT String,"
                + "KEY_SHOWED_LANGUAGE_FIRST String,"
                + "KEY_SYSTEM_FONT String,"
                + "KEY_MICRO_AMPE_UNIT String,"
                + "KEY_CHARGING_MONITOR_ENABLE String,"
                + "KEY_CHARGING_MONITOR_STARTED String,"
                + "KEY_SHOW_CHARGING_HISTORY_ENABLE String,"
                + "KEY_SHOW_RATE_DIALOG String,"
                + "KEY_TEMP_UNIT_C String"
                + ")";
        // A failure here throws out of onCreate, and from the constructor's open that ends in its
        // catch, which leaves db null.
        db.execSQL(sql);

        // "if not exists" lets onUpgrade call onCreate again without touching stored history rows.
        sql = "create table if not exists BATTERY_HISTORY_TABLE(_id integer primary key autoincrement,"
                + "COLUMN_BATTERY_DAY integer,"
                + "COLUMN_BATTERY_HISTORY_TIME float,"
                + "COLUMN_BATTERY_HISTORY_PERCENT integer,"
                + "COLUMN_BATTERY_HISTORY_TEMP float,"
                + "COLUMN_BATTERY_HISTORY_VOLT float,"
                + "COLUMN_BATTERY_HISTORY_CURRENT long,"
                + "COLUMN_BATTERY_HISTORY_TAG integer"
                + ")";
        db.execSQL(sql);

        sql = "create table if not exists CHARGING_HISTORY_TABLE(_id integer primary key autoincrement,"
                + "COLUMN_CHARGING_HISTORY_MODE integer,"
                + "COLUMN_CHARGING_HISTORY_STATUS integer,"
                + "COLUMN_CHARGING_HISTORY_LEVEL_START integer,"
                + "COLUMN_CHARGING_HISTORY_LEVEL_END integer,"
                + "COLUMN_CHARGING_HISTORY_DURATION long,"
                + "COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE long,"
                + "COLUMN_CHARGING_HISTORY_DURATION_OVER long,"
                + "COLUMN_CHARGING_HISTORY_TIME_START long,"
                + "COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF long,"
                + "COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF integer,"
                + "COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF long,"
                + "COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL long"
                + ")";
        db.execSQL(sql);

        sql = "create table if not exists DISCHARGING_HISTORY_TABLE(_id integer primary key autoincrement,"
                + "COLUMN_DISCHARGING_TIME_START long,"
                + "COLUMN_DISCHARGING_TOTAL_TIME long,"
                + "COLUMN_DISCHARGING_TIME_SCREEN_OFF long,"
                + "COLUMN_DISCHARGING_LEVEL_START integer,"
                + "COLUMN_DISCHARGING_LEVEL_END integer,"
                + "COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF integer,"
                + "COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF long,"
                + "COLUMN_DISCHARGING_CAPACITY_TOTAL long,"
                + "COLUMN_DISCHARGING_IDLE_TIME_TOTAL long,"
                + "COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL integer,"
                + "COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL long"
                + ")";
        db.execSQL(sql);

        sql = "create table if not exists LIVE_HISTORY_TABLE(_id integer primary key autoincrement,"
                + "COLUMN_LIVE_HISTORY_TEMP float,"
                + "COLUMN_LIVE_HISTORY_VOLT float,"
                + "COLUMN_LIVE_HISTORY_CURRENT long,"
                + "COLUMN_LIVE_HISTORY_CURRENT_AVG long"
                + ")";
        db.execSQL(sql);

        Log.i("CA_AppDataBase", "AppDataBase setStaticValue OK");

        // One ContentValues holds the default for each seeded setting, and any column not put here
        // starts as SQL NULL. Integer literals put into float columns are stored as REAL values.
        ContentValues value = new ContentValues();
        value.put("KEY_CHARGING_MONITOR_ENABLE", "false");
        value.put("KEY_CHARGING_MONITOR_STARTED", "false");
        value.put("KEY_SHOW_CHARGING_HISTORY_ENABLE", "false");
        value.put("KEY_TEMP_UNIT_C", "true");
        value.put("KEY_SHOW_RATE_DIALOG", "false");
        //language
        value.put("KEY_LANGUAGE_LOCATION_DEFAULT", "NA");
        value.put("KEY_LANGUAGE_LOCATION", "NA");
        value.put("KEY_SHOWED_LANGUAGE_FIRST", "false");
        value.put("KEY_SYSTEM_FONT", "false");
        value.put("KEY_STATUS_HEALTHY", 0);
        value.put("KEY_STATUS_NORMAL", 0);
        value.put("KEY_STATUS_OVER", 0);
        value.put("KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN", "false");
        //animation
        value.put("KEY_FONT_STYLE", 0);
        value.put("KEY_COLOR_STYLE", 1);
        value.put("KEY_TIME_DURATION", 2);
        value.put("KEY_HIDE_ANIMATION", 1);
        value.put("KEY_GROUP_ANIMATION", 3);
        value.put("KEY_POS_ANIMATION", 12);
        value.put("KEY_CUSTOM_ANIMATION", "false");
        value.put("KEY_IMAGE_URI", "");
        value.put("KEY_IMAGE_CENTER_CROP", "true");
        value.put("KEY_STATIC_VALUE_FLOAT_1", 0);
        value.put("KEY_STATIC_VALUE_FLOAT_2", 0);
        value.put("KEY_STATIC_VALUE_FLOAT_3", 0);
        value.put("KEY_STATIC_VALUE_FLOAT_4", 0);
        value.put("KEY_STATIC_VALUE_FLOAT_5", 0);
        // These are the four-letter text "NULL", not SQL NULL, so getStaticString returns the
        // string "NULL" for them.
        value.put("KEY_STATIC_VALUE_STRING_1", "NULL");
        value.put("KEY_STATIC_VALUE_STRING_2", "NULL");
        value.put("KEY_STATIC_VALUE_STRING_3", "NULL");
        value.put("KEY_STATIC_VALUE_STRING_4", "NULL");
        value.put("KEY_STATIC_VALUE_STRING_5", "NULL");
        // Booleans are seeded as the strings "true" and "false" because getStaticBoolean compares
        // text, and setStaticBoolean writes the same form.
        value.put("KEY_STATIC_VALUE_BOOLEAN_1", "true");
        value.put("KEY_STATIC_VALUE_BOOLEAN_2", "true");
        value.put("KEY_STATIC_VALUE_BOOLEAN_3", "true");
        value.put("KEY_STATIC_VALUE_BOOLEAN_4", "false");
        value.put("KEY_STATIC_VALUE_BOOLEAN_5", "false");
        value.put("KEY_ENABLE_ANIM_CHARGING", "true");
        value.put("KEY_ENABLE_ANIM_CHARGING_UNLOCK", "true");
        value.put("KEY_ENABLE_ANIM_CHARGING_PLUGIN", "true");
        //memory
        value.put("KEY_CAN_UPDATE_MEMORY_USAGE", "true");
        //cpu
        value.put("KEY_CAN_UPDATE_CPU_INFO", "true");
        //new feature
        value.put("KEY_SKIP_NEW_FEATURE_1", "false");
        value.put("KEY_SKIP_NEW_FEATURE_2", "false");
        value.put("KEY_CHECK_NEW_FEATURE", "false");
        //opposite value
        value.put("KEY_CHECK_OPPOSITE_VALUE", "false");
        //battery history
        value.put("BATTERY_HISTORY_FIRST_TIME", "true");
        // Seeded as a float 0.0, so the REAL column starts at zero. setLastUpdateTime is the
        // writer dedicated to this column.
        value.put("BATTERY_HISTORY_LAST_UPDATE_TIME", 0.0f);
        //charging history
        value.put("KEY_IS_REALLY_FULL", "false");
        value.put("KEY_IS_CHARGING", "false");
        // Modes and levels start at -1, the same value getStaticInt returns for a missing column.
        value.put("KEY_HISTORY_LAST_CHARGING_MODE", -1);
        value.put("KEY_HISTORY_CURRENT_CHARGING_MODE", -1);
        value.put("KEY_HISTORY_CHARGING_TIME_START", 0);
        value.put("KEY_HISTORY_TIME_REALLY_FULL", 0);
        value.put("KEY_HISTORY_LEVEL_START_CHARGE", -1);
        value.put("KEY_HISTORY_LAST_LEVEL_START_CHARGE", -1);
        value.put("KEY_HISTORY_DURATION", 0);
        value.put("KEY_HISTORY_DURATION_FULL_CHARGE", 0);
        value.put("KEY_HISTORY_LEVEL_END_CHARGE", -1);
        value.put("KEY_HISTORY_CHARGING_TIME_END", 0);
        value.put("KEY_HISTORY_TIME_OVERCHARGED", 0);
        value.put("KEY_HISTORY_LAST_CHARGING_STATUS", 3);
        value.put("KEY_LAST_TIME_SCREEN_OFF", 0);
        value.put("KEY_TOTAL_TIME_SCREEN_OFF", 0);
        value.put("KEY_TOTAL_TIME_IDLE_MODE", 0);
        value.put("KEY_TOTAL_LEVEL_IDLE_MODE", 0);
        value.put("KEY_TOTAL_CAPACITY_IDLE_MODE", 0);
        value.put("KEY_START_TIME_IDLE_MODE", 0);
        value.put("KEY_START_LEVEL_IDLE_MODE", 0);
        value.put("KEY_START_CAPACITY_IDLE_MODE", 0);
        value.put("KEY_TOTAL_LEVEL_USED_SCREEN_OFF", 0);
        value.put("KEY_LAST_LEVEL_SCREEN_OFF", 0);
        value.put("KEY_HISTORY_CAPACITY_START_CHARGE", 0);
        value.put("KEY_HISTORY_CAPACITY_END_CHARGE", 0);
        value.put("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF", 0);
        value.put("KEY_LAST_CAPACITY_SCREEN_OFF", 0);
        //anti theft
        value.put("COLUMN_ANTI_THEFT_ENABLE", "false");
        value.put("COLUMN_ANTI_THEFT_PASS", "pass_1234");
        value.put("COLUMN_ANTI_THEFT_ALWAYS", "false");
        value.put("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK", "false");
        value.put("COLUMN_ANTI_THEFT_SETTING_TIME_OUT", 8);
        value.put("COLUMN_ANTI_THEFT_SETTING_VOLUME", 80);
        value.put("COLUMN_ANTI_THEFT_SETTING_VIBRATE", "true");
        value.put("COLUMN_ANTI_THEFT_SETTING_FLASH", "true");
        value.put("COLUMN_ANTI_THEFT_ALERTS_RUNNING", "false");
        value.put("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", "false");
        value.put("COLUMN_ANTI_THEFT_CURRENT_TIME_OUT", 0);
        //full_reminder
        value.put("KEY_FULL_CHARGING_REMINDER_ENABLE", "true");
        value.put("KEY_FULL_CHARGING_REMINDED", "false");
        value.put("KEY_FULL_REMINDER_VIBRATION", "true");
        value.put("KEY_FULL_REMINDER_SNOOZE", "true");
        value.put("KEY_FULL_REMINDER_SOUND", "true");
        value.put("KEY_FULL_REMINDER_ALARM_SOUND", "Oringz");
        // Each alert sound is seeded as a pair of columns, a label and a file name. The plugin,
        // unplug, low, temperature and anti-theft alerts below follow the same pairing.
        value.put("KEY_FULL_REMINDER_ALARM_SOUND_PATH", "oringz.ogg");
        value.put("KEY_FULL_REMINDER_VOLUME", 100);
        value.put("KEY_BATTERY_FULL_REMIND_LEVEL", 100);
        //low_alarm
        value.put("KEY_BATTERY_LOW_ALARM_ENABLE", "true");
        value.put("KEY_BATTERY_LOW_NOTIFIED", "false");
        value.put("KEY_BATTERY_LOW_SOUND", "true");
        value.put("KEY_BATTERY_LOW_ALARM_SOUND", "Power Low");
        value.put("KEY_BATTERY_LOW_ALARM_SOUND_PATH", "power-low.ogg");
        value.put("KEY_BATTERY_LOW_ALARM_VOLUME", 60);
        // The low-battery threshold is seeded as 20 in a float column, so getStaticFloat reads it
        // as 20.0 and getStaticInt as 20.
        value.put("KEY_BATTERY_LOW_LEVEL", 20);
        //plugin
        value.put("KEY_BATTERY_PLUGGED_TYPE", 0);
        value.put("KEY_BATTERY_PLUGIN_ENABLE", "false");
        value.put("KEY_BATTERY_PLUGIN_SOUND", "Battery Plugin");
        value.put("KEY_BATTERY_PLUGIN_SOUND_PATH", "battery-plugin.ogg");
        value.put("KEY_BATTERY_PLUGIN_SOUND_VOLUME", 100);
        //unplug
        value.put("KEY_BATTERY_UNPLUG_ENABLE", "false");
        value.put("KEY_BATTERY_UNPLUG_SOUND", "Battery Unplug");
        value.put("KEY_BATTERY_UNPLUG_SOUND_PATH", "battery-unplug.ogg");
        value.put("KEY_BATTERY_UNPLUG_SOUND_VOLUME", 80);
        //temp alarm
        value.put("KEY_BATTERY_TEMP_ALARM_ENABLE", "true");
        value.put("KEY_BATTERY_TEMP_NOTIFIED", "false");
        value.put("KEY_BATTERY_TEMP_SOUND", "true");
        value.put("KEY_BATTERY_TEMP_ALARM_SOUND", "Beep Warning");
        value.put("KEY_BATTERY_TEMP_ALARM_SOUND_PATH", "beep-warning.ogg");
        value.put("KEY_BATTERY_TEMP_ALARM_VOLUME", 80);
        value.put("KEY_BATTERY_TEMP_LEVEL", 40);
        //anti theft sound
        value.put("COLUMN_ANTI_THEFT_ALARM_SOUND", "Police");
        value.put("COLUMN_ANTI_THEFT_ALARM_SOUND_PATH", "police.ogg");
        //charging_setting
        value.put("KEY_CHARGING_SETTING_ENABLE_WIFI", "true");
        value.put("KEY_CHARGING_SETTING_ENABLE_BLUETOOTH", "false");
        value.put("KEY_CHARGING_SETTING_ENABLE_SYNC", "true");
        value.put("KEY_CHARGING_SETTING_BRIGHTNESS_VALUE", 1000);
        value.put("KEY_CHARGING_SETTING_TIME_OUT_VALUE", 15);
        value.put("KEY_CHARGING_SETTING_ENABLE_HAPTIC", "false");
        value.put("KEY_CHARGING_SETTING_SOUND_MODE", 0);
        //ampere
        value.put("KEY_MICRO_AMPE_UNIT", "false");

        // The first insert into the freshly created table gets _id 1, the row every setter
        // targets. insert returns -1 instead of throwing, so a failed insert leaves the table
        // empty: getters then return their defaults and setters change nothing.
        db.insert("STATIC_VALUE_TABLE", null, value);
        Log.i("CA_AppDataBase", "AppDataBase onCreate OK");
    }

    /**
     * Resets every setting on a version change. It drops STATIC_VALUE_TABLE and reruns onCreate,
     * which recreates the table and seeds the default row. The history tables survive because
     * onCreate creates them only if they do not exist, so their columns stay as first created even
     * if onCreate's definitions change.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("CA_AppDataBase", "AppDataBase onUpgrade OK");
        // Needed because the settings table's create statement has no "if not exists" and would
        // fail on an existing table.
        db.execSQL("DROP TABLE IF EXISTS STATIC_VALUE_TABLE");
        onCreate(db);
    }

    /**
     * Writes one text setting into the row with _id 1. In async mode a SetStaticValueTask carries
     * the write, so it may apply after this method returns. An unknown column name makes update
     * throw inside the try, and the write is dropped.
     */
    public final void setStaticString(String column, String value) {
        if(async) {
            executor.execute(new SetStaticValueTask(this, column, value, 0));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(column, value);
                // "_id=?" with "1" targets the single row onCreate inserted. If that row is
                // missing, update matches zero rows and nothing is stored.
                db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
            } catch (Exception e) {

            }
        }

    }

    /**
     * Stores the boolean as its text form, "true" or "false", which is the only form
     * getStaticBoolean recognises.
     */
    public final void setStaticBoolean(String column, boolean value) {
        if(async) {
            executor.execute(new SetStaticValueTask(this, column, value));
        } else {
            try {
                ContentValues values = new ContentValues();
                // Concatenating with an empty string turns true into "true" and false into
                // "false".
                values.put(column, "" + value);
                db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
            } catch (Exception e) {

            }
        }
    }

    /**
     * Dedicated writer for the REAL column BATTERY_HISTORY_LAST_UPDATE_TIME, so callers pass no
     * column name. Read it back with getStaticFloat.
     */
    public final void setLastUpdateTime(float value) {
        if(async) {
            executor.execute(new SetStaticValueTask(this, value));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put("BATTERY_HISTORY_LAST_UPDATE_TIME", value);
                db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
            } catch (Exception e) {

            }
        }
    }

    /**
     * Takes the value first and the column second, the reverse of setStaticString; swapping them
     * fails to compile because the types differ. In async mode the write goes to executor like the
     * other setters.
     */
    public final void setStaticInt(int value, String column) {
        if(async) {
            executor.execute(new SetStaticValueTask(this, column, value));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(column, value);
                db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses the same argument order as setStaticInt and writes into the long-declared NUMERIC
     * columns, read back with getStaticLong. In async mode a four-argument SetStaticValueTask
     * carries the column and value.
     */
    public final void setStaticLong(long value, String column) {
        if(async) {
            executor.execute(new SetStaticValueTask(this, column, value, 1));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(column, value);
                db.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
            } catch (Exception e) {

            }
        }
    }
}
