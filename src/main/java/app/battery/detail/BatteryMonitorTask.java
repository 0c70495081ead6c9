/*
 * Runnable posted for BatteryMonitorActivity, with a mode choosing the work. Mode 0 sets
 * backActionMode to 1 and starts an animation on detailPanel, mode 1 applies the page content, and
 * any other mode refreshes the charts from history.
 */
package app.battery.detail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

public final class BatteryMonitorTask implements Runnable {
    public final int mode;
    public final BatteryMonitorActivity activity;

    public BatteryMonitorTask(BatteryMonitorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BatteryMonitorActivity activity = this.activity;
        switch (mode) {
            case 0: {
            activity.backActionMode = 1;
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), 2130771991);
            // Listener mode 0 clears detailPanel's animation when it ends; the panel is set GONE
            // before the animation starts.
            animation.setAnimationListener(new ChargingAnimationListener(activity, 0));
            activity.detailPanel.setVisibility(View.GONE);
            activity.detailPanel.startAnimation(animation);
                return;
            }
            case 1: {
                int actor = BatteryMonitorActivity.currentState;
                activity.applyPageContent();
                return;
            }
            default: {
                int actor = BatteryMonitorActivity.currentState;
                activity.updateChartsFromHistory();
                return;
            }
        }
    }
}
