// Stand-in for com.facebook.ads.AudienceNetworkAds (Meta Audience Network SDK): initialize() only
// records that the SDK was set up; no network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

}
