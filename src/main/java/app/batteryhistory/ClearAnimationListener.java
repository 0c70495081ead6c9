/*
 * Animation listener that clears the animation on a BatteryHistoryView's hintView when an
 * animation ends. The mode is stored and switched on in every callback, but each branch does the
 * same thing: start and repeat do nothing, and end calls clearAnimation on hintView in every mode.
 */
package app.batteryhistory;

import android.view.animation.Animation;

public final class ClearAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final BatteryHistoryView owner;

    public ClearAnimationListener(BatteryHistoryView view, int mode) {
        this.mode = mode;
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                this.owner.hintView.clearAnimation();
                return;
            default:
                this.owner.hintView.clearAnimation();
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
