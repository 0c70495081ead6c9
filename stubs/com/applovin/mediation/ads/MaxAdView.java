// Stand-in for com.applovin.mediation.ads.MaxAdView: an empty banner view; loadAd() ends in the
// listener's onAdLoadFailed with NO_FILL, so it never shows content.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK reports each paid impression of the banner to this listener.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        FullscreenAd.post(() -> {
            if (!destroyed && listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
