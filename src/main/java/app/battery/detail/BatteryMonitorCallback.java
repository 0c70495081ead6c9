/*
 * Ad and action callback for BatteryMonitorActivity. onRefresh leaves through exitToSplash.
 * onResult is ignored once the activity is finishing or destroyed; otherwise it schedules
 * chartRefreshTask 200 ms later when isEmpty is false, or applies the page content at once, and
 * then clears isPermissionPending.
 */
package app.battery.detail;

import android.os.Handler;

import ads.AdResultCallback;

import charging.ui.ActionBinder;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

public final class BatteryMonitorCallback implements AdResultCallback, ActionBinder {
    public final BatteryMonitorActivity activity;

    public BatteryMonitorCallback(BatteryMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.exitToSplash();
    }

    @Override
    public void onResult(boolean isEmpty) {
        int actor = BatteryMonitorActivity.currentState;
        BatteryMonitorActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (!isEmpty) {
                // The handler is created on first use and reused afterwards.
                if (activity.chartHandler == null) {
                    activity.chartHandler = new Handler();
                }
                activity.chartHandler.postDelayed(activity.chartRefreshTask, 200);
            } else {
                activity.applyPageContent();
            }
            activity.isPermissionPending = false;
        }
    }
}
