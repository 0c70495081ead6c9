// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader: loadAd() ends in the
// listener's onNativeAdLoadFailed with NO_FILL (posted, as the app sets its listener after
// loadAd()).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK reports each paid impression to this listener.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, MaxError.noFill());
        });
    }

    /**
     * Does nothing, where the SDK destroys the given native ad.
     */
    public void destroy(MaxAd ad) {
    }
}
