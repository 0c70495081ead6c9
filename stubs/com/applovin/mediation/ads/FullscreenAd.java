// Part of the AppLovin MAX stand-in: what MaxInterstitialAd and MaxAppOpenAd share. loadAd()
// answers "no fill" on the main thread (posted, as the app sets its listener after loadAd()), the
// ad never becomes ready, and showing it reports a display failure.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, unlike the SDK, which reports each paid impression to this listener.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
        });
    }

    public boolean isReady() {
        return false;
    }

    void displayFailed() {
        if (listener != null) listener.onAdDisplayFailed(null, new MaxError(-23, "Ad not ready"));
    }
}
