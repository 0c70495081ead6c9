// Stand-in for com.google.android.gms.ads.AdListener: ad events of an AdLoader; the stand-in
// loader calls only onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
