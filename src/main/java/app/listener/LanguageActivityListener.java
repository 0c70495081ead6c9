/*
 * One object serves as both ad callbacks for the language screen: when the ad completes, the
 * chosen language is applied, and a click reloads the ads.
 */
package app.listener;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

import ads.AdCompletionCallback;
import ads.AdClickCallback;

public final class LanguageActivityListener implements AdCompletionCallback, AdClickCallback {
    private final LanguageActivity activity;

    public LanguageActivityListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        LanguageActivity activity = this.activity;
        activity.applySelectedLanguage();
    }

    @Override
    public void onClick() {
        LanguageActivity activity = this.activity;
        activity.loadAds();
    }
}
