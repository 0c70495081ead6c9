/*
 * Adapts the ad step's callbacks to the splash screen. A failed ad and a finished ad both go
 * through onComplete, which opens the next screen. onAdShown does nothing, so the splash waits
 * until the ad is over before moving on.
 */
package actions;

import ads.AdCallback;

import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;

/**
 * Moves the splash screen on once the app-open ad step is over, whether an ad was shown or not.
 */
public final class ActionSplash implements AdCallback {
    public final SplashScreenActivity activity;
    public final int kind;

    public ActionSplash(SplashScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onComplete() {
        activity.openNextScreen();
    }

    @Override
    public final void onAdFailed() {
        onComplete();
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onSuccess() {
        onComplete();
    }
}
