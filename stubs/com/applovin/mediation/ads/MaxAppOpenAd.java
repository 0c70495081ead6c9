// Stand-in for com.applovin.mediation.ads.MaxAppOpenAd: loadAd() ends in onAdLoadFailed with
// NO_FILL and the ad never becomes ready (see FullscreenAd).
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void showAd() {
        displayFailed();
    }
}
