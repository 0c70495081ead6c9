/*
 * Static constants and settings shared by the history charts: sample types, day numbers, line look
 * and the battery capacity.
 */
package app.chart.style2;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Shared look and keys of the history charts: line colour, width, fill and animation, the
 * sample types and day numbers stored in BATTERY_HISTORY_TABLE, and the battery's design
 * capacity (mAh) that the time estimates use.
 */
public class ChartStyle {
    /** Sample types. Type 0 starts a dashed gap; the last marker is rewritten in place. */
    public static final int TYPE_POINT = 1;
    /**
     * Values 1 to 3 follow type 0, which starts a dashed gap.
     */
    public static final int TYPE_FIRST = 2;
    public static final int TYPE_LAST = 3;
    /** The charts mark the current reading with an icon. */
    public static final int markerType = TYPE_LAST;

    /** Day 0 is today. */
    public static final int DAY_YESTERDAY = 1;
    public static final int DAY_BEFORE_YESTERDAY = 2;

    /**
     * These are non-final statics, so a change applies to every chart drawn after it.
     */
    public static int lineColor = 0xFF2ECC71;
    public static float lineWidth = 2f;
    public static int fillDrawableRes = R.drawable.gradient;
    public static int animationDuration = 1000;

    /**
     * Holds 0.0 until some code assigns it.
     */
    public static double batteryCapacity;
}
