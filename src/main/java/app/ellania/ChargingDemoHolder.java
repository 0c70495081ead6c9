/*
 * Listens for the end of an animation and, for tab 0 only, queues ActionRunnable kind 12 on the
 * font list's scroll view. Other tabs, and the start and repeat callbacks, do nothing.
 */
package app.ellania;

import android.view.animation.Animation;

import app.battery.detail.ActionRunnable;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

/**
 * Listener of the options panel's opening animation on ActivityDemoChargingScreen. Once the font
 * tab (0) is open, its list is scrolled to the chosen font (ActionRunnable 12).
 */
public final class ChargingDemoHolder implements Animation.AnimationListener {
    public final ActivityDemoChargingScreen activity;
    public final int tab;

    public ChargingDemoHolder(ActivityDemoChargingScreen activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (tab == 0) {
            // post runs the runnable later on the UI thread rather than inside the animation
            // callback; the runnable receives this holder, through which it can reach the
            // activity.
            activity.fontScrollView.post(new ActionRunnable(this, 12));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
