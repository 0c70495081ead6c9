// Stand-in for com.facebook.ads.AudienceNetworkAds (Meta Audience Network SDK): initialize() has
// nothing to set up, as the stand-in serves no ads; no network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
