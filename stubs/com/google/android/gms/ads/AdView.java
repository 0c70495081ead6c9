// Stand-in for com.google.android.gms.ads.AdView (AdMob banner): loadAd() ends in the
// AdListener's onAdFailedToLoad with "no fill", so the view never shows content.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped; the SDK's AdView needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever shown, so the size is not needed. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}
