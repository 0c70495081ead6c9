// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView: the view a native ad is bound
// into; with the stand-in SDK it never gets ad content.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }

    /** The SDK's click handler for a bound native ad's view: with no ad loaded there is nothing to open. */
    public static void b(MaxNativeAd ad, View view) {
    }
}
