// Stand-in for com.google.android.gms.ads.nativead.NativeAd: the native-ad content type; the
// stand-in AdLoader never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
