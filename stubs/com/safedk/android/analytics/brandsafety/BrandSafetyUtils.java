// Stand-in for com.safedk.android.analytics.brandsafety.BrandSafetyUtils (SafeDK): it only observes
// the intents that an ad click starts, for SafeDK's brand-safety reports; the stand-in reports
// nothing, and the caller starts the intent itself.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
