/*
 * Animation listener for ActivityBatteryHistory whose constructor kind decides what happens when
 * an animation ends; start and repeat events do nothing for any kind. Kind 0 hides adPanel with
 * GONE and clears the animation left on detailPanel, while every other kind only clears
 * detailPanel's animation.
 */
package app.batteryhistory;

import android.view.View;
import android.view.animation.Animation;

import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

public final class HistoryAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final ActivityBatteryHistory history;


    public HistoryAnimationListener(ActivityBatteryHistory history, int kind) {
        this.kind = kind;
        this.history = history;
    }

    /**
     * The private no-op methods are the targets of the start and repeat switches. Kinds other than
     * 0 and 1 skip them, with the same empty result.
     */
    private void onAnimationStartIgnored(Animation anim) {
    }

    private void onAnimationStopIgnored(Animation anim) {
    }

    private void onAnimationEndIgnored(Animation anim) {
    }

    private void onAnimationRepeatIgnored(Animation anim) {
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
        switch (kind) {
            case 0:
                onAnimationRepeatIgnored(anim);
                break;
            case 1:
                onAnimationRepeatIgnored(anim);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        switch (this.kind) {
            case 0:
                this.onAnimationStartIgnored(anim);
                break;
            case 1:
                this.onAnimationStartIgnored(anim);
                break;
        }
    }


    @Override
    public final void onAnimationEnd(Animation anim) {
        switch (this.kind) {
            case 0:
                ActivityBatteryHistory activity = this.history;
                activity.adPanel.setVisibility(View.GONE);
                activity.detailPanel.clearAnimation();
                return;
            default:
                this.history.detailPanel.clearAnimation();
                return;
        }
    }
}
