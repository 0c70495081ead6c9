/*
 * Plain pair holding an AdMob NativeAd together with its NativeAdInfo.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder {
    public NativeAd nativeAd;
    public NativeAdInfo info;
}
