/*
 * Runnable posted to ActivityBatteryHistory's handlers: kind 0 calls showDetailPanel and any other
 * kind calls loadHistory, on whichever thread runs the posting handler.
 */
package app.batteryhistory;

import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

public final class HistoryRunnable implements Runnable {
    public final int kind;
    public final ActivityBatteryHistory history;


    public HistoryRunnable(ActivityBatteryHistory history, int kind) {
        this.kind = kind;
        this.history = history;
    }

    @Override
    public final void run() {
        ActivityBatteryHistory activity = this.history;
        switch (kind) {
            case 0: {
                activity.showDetailPanel();
                return;
            }
            default: {
                activity.loadHistory();
                return;
            }
        }
    }
}
