// Stand-in for com.applovin.impl.S0_2, an R8-merged task class: ChargingDatabase.setStaticLong queues it to write one long into STATIC_VALUE_TABLE off the caller's thread.
package com.applovin.impl;

import android.content.ContentValues;

import battery.storage.ChargingDatabase;

public class S0_2 implements Runnable {
    private final ChargingDatabase database;
    private final String column;
    private final long value;

    /** kind 1 is the long-value write, the only kind the code queues. */
    public S0_2(ChargingDatabase database, String column, long value, int kind) {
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
        } catch (Exception e) {
        }
    }
}
