// Stand-in for android.support.v4.media.f, an R8-merged class. For app/async's tasks it is the view-update session (the Open Measurement publisher state) whose a_3 keeps the JSON last sent; ChargingScreen and BatteryMonitorActivity also build it as their charge-time estimator.
package android.support.v4.media;

import battery.storage.ChargingDatabase;

public class f {
    /** The JSON last sent to the views: NativeViewUpdateTask compares new payloads against it, ClearStateTask drops it. */
    public Object a_3;

    /** The estimator's source of the current session's start time and level. */
    public ChargingDatabase prefs;

    public f(ChargingDatabase prefs) {
        this.prefs = prefs;
    }

    /**
     * Estimated ms until full when plugged in (plugType above 0), else until empty; 0 once status
     * is 5 (full). A platform estimate (above 0) wins while charging. Otherwise the pace is the
     * session's so far (since the plug change stored by the service), or with no progress yet an
     * assumed 1000 mA charge or 200 mA drain of capacity mAh.
     */
    public long c(int level, double capacity, long platformEstimate, int plugType, int status) {
        if (status == 5) return 0L;
        boolean charging = plugType > 0;
        if (charging && platformEstimate > 0L) return platformEstimate;
        long since = System.currentTimeMillis() - prefs.getStaticLong(charging ? "KEY_HISTORY_CHARGING_TIME_START" : "KEY_HISTORY_CHARGING_TIME_END");
        int moved = Math.abs(level - prefs.getStaticInt(charging ? "KEY_HISTORY_LEVEL_START_CHARGE" : "KEY_HISTORY_LEVEL_END_CHARGE"));
        // 1 % of capacity mAh at I mA takes capacity / I * 36000 ms.
        double msPerPercent = moved > 0 && since > 0L ? (double) since / moved : capacity / (charging ? 1000.0 : 200.0) * 36000.0;
        return (long) ((charging ? 100 - level : level) * msPerPercent);
    }
}
