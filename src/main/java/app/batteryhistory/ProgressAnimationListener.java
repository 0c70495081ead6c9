/*
 * Animation listener tied to a BatteryDetailView that clears the animation on the view's panel
 * when any animation ends; start and repeat events do nothing.
 */
package app.batteryhistory;

import android.view.animation.Animation;

public final class ProgressAnimationListener implements Animation.AnimationListener {
    public final int kind;
    /**
     * The target supplies the panel cleared in onAnimationEnd. Kind only routes start and repeat
     * events to empty methods, so it changes nothing in behavior.
     */
    public final BatteryDetailView target;

    public ProgressAnimationListener(BatteryDetailView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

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
        switch (kind) {
            case 0:
                onAnimationStartIgnored(anim);
                break;
            case 1:
                onAnimationStartIgnored(anim);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        switch(this.kind) {
        case 0:
        default:
                this.target.panel.clearAnimation();
        }
    }
}
