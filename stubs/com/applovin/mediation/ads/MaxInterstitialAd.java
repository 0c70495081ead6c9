// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd: loadAd() ends in onAdLoadFailed with
// NO_FILL and the ad never becomes ready (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void showAd(Activity activity) {
        displayFailed();
    }
}
