/*
 * Implements Animation.AnimationListener and does work only when the animation ends, when it
 * detaches the animation from the activity's public optionsPanel field. The start and repeat
 * callbacks do nothing, and kind is only stored.
 */
package app.ellania;

import android.view.animation.Animation;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

/**
 * Listener of the options panel's closing animation on ActivityDemoChargingScreen (kind 0 when a
 * tap elsewhere closed it, 1 when its tab did). The panel is already GONE; the finished animation
 * is taken off it.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final ActivityDemoChargingScreen activity;
    public final int kind;

    public AnimationEndListener(ActivityDemoChargingScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs in the end callback, so the panel keeps whatever state the animation left it
        // in, and only the animation object is removed from the view.
        activity.optionsPanel.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
