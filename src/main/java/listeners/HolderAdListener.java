/*
 * The listener stays with the ad after the preload is used, so a click reaches whichever slot has
 * since taken holder.info; a click that comes before that is dropped.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.NativeAdHolder;

/**
 * Ad events of a preloaded AdMob native ad: a click is passed to the slot the ad is shown in
 * (holder.info, set once the preload is used); a failed preload leaves the holder empty, so
 * loadNative loads afresh.
 */
public final class HolderAdListener extends AdListener {
    public final NativeAdHolder holder;
    public final int kind;

    public HolderAdListener(NativeAdHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        // Checked on every click, because info stays null until the preload is placed in a slot.
        if (holder.info != null) {
            holder.info.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Only logged; this method does not change the holder.
        Log.e("dev.log", "Admob Native PreLoad: onAdFailedToLoad: " + error.getMessage());
    }
}
