/*
 * A Comparator whose mode picks both the element type and the order. Any mode other than 1 uses
 * the SampleRecord rule, and the casts throw when the list holds the other type.
 */
package app.sorting;

import java.util.Comparator;

import model.ChargingRecord;
import model.SampleRecord;

/**
 * Mode 1 orders ChargingRecords newest start first (the history list); mode 2 orders
 * SampleRecords by hour of day, earliest first (the charts pair each point with the next).
 */
public final class EntryComparator implements Comparator<Object> {
    public final int mode;

    public EntryComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 1) {
            // The arguments are swapped, b before a, which gives descending start time.
            return Long.compare(((ChargingRecord) b).startTime, ((ChargingRecord) a).startTime);
        }
        return Float.compare(((SampleRecord) a).time, ((SampleRecord) b).time);
    }
}
