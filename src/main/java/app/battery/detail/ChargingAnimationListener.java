/*
 * Animation end handler for BatteryMonitorActivity, with a mode choosing the action. Mode 0 clears
 * detailPanel's animation, as BatteryMonitorTask's mode 0 uses it; any other mode sets
 * backActionMode to 2 and selects page 16. Start and repeat events do nothing.
 */
package app.battery.detail;

import android.view.animation.Animation;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

public final class ChargingAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final BatteryMonitorActivity activity;

    public ChargingAnimationListener(BatteryMonitorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private  void bounceCompleted(Animation animation) {
    }

    private  void slideCompleted(Animation animation) {
    }

    private  void fadeOutCompleted(Animation animation) {
    }

    private  void fadeInCompleted(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int actor = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                this.activity.detailPanel.clearAnimation();
                return;
            default:
                // backActionMode is set first, so selectPage runs with it already at 2.
                activity.backActionMode = 2;
                activity.selectPage(16);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int actor = this.mode;
    }
}
