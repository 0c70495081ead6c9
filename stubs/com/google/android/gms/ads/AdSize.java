// Stand-in for com.google.android.gms.ads.AdSize: the anchored adaptive banner size, whose height
// follows the SDK's documented rule (15 % of the screen height, at least 50 dp, at most 90 dp).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /**
     * The width is ignored; the SDK's adaptive size keeps it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        return new AdSize(Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
    }

    public int getHeight() {
        return height;
    }
}
