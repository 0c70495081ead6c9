/*
 * Animation end handler for AntiTheftActivity that clears the finished animation from one view:
 * unlockView in mode 0 and patternView in any other mode. Start and repeat events are ignored. The
 * mode is fixed at construction, so one instance serves one view.
 */
package app.battery.detail;

import android.view.animation.Animation;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class ClearAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final AntiTheftActivity activity;

    public ClearAnimationListener(AntiTheftActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void bounceCompleted(Animation animation) {}
    private void slideCompleted(Animation animation) {}
    private void fadeOutCompleted(Animation animation) {}
    private void fadeInCompleted(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {
        int actor = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing on end detaches the finished animation, leaving the view without one until its
        // next startAnimation.
        switch (mode) {
            case 0:
                activity.unlockView.clearAnimation();
                return;
            default:
                activity.patternView.clearAnimation();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int actor = this.mode;
    }
}
