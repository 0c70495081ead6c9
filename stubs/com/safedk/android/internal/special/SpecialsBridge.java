// Stand-in for com.safedk.android.internal.special.SpecialsBridge (SafeDK): its wrapper around a
// MAX banner's destroy(), passed through.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        if (adView != null) adView.destroy();
    }
}
