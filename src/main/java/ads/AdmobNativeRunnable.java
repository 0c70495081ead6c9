/*
 * Builds and starts an AdMob native ad request for one slot of a BaseAdActivity. When the ad
 * loads, it is parked on the host field that matches index (1 header, 2 footer, 3 to 5 first to
 * third), filled into nativeView and swapped into nativeFrame. Clicks are counted by the
 * PreloadNativeListener base. A failed load passes index, adUnitName, container, loading view,
 * margin and callback to AppLovinHelper, so the same slot is tried there.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.BaseAdActivity;
import utils.ViewUtils;

/**
 * Loads one AdMob native ad into a slot (posted by AdmobInterHelper.loadNative). A loaded ad is
 * kept on the activity field of its index and shown in nativeFrame; a failed load hands the same
 * slot to AppLovin.
 */
public final class AdmobNativeRunnable implements Runnable {
    public final AdmobInterHelper helper;
    public final Activity activity;
    public final String nativeAdId;
    public final String screenKey;
    public final ShimmerFrameLayout shimmer;
    public final int index;
    public final RelativeLayout nativeFrame;
    public final NativeAdView nativeView;
    public final String adUnitName;
    public final RelativeLayout adContainer;
    public final View loadingLayout;
    public final int margin;
    public final AdClickCallback callback;

    public AdmobNativeRunnable(AdmobInterHelper helper, Activity activity, String nativeAdId, String screenKey, ShimmerFrameLayout shimmer,
                               int index, RelativeLayout nativeFrame, NativeAdView nativeView, String adUnitName,
                               RelativeLayout adContainer, View loadingLayout, int margin, AdClickCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.nativeAdId = nativeAdId;
        this.screenKey = screenKey;
        this.shimmer = shimmer;
        this.index = index;
        this.nativeFrame = nativeFrame;
        this.nativeView = nativeView;
        this.adUnitName = adUnitName;
        this.adContainer = adContainer;
        this.loadingLayout = loadingLayout;
        this.margin = margin;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.i("dev.log", "Admob: load native ads (" + screenKey + ")");
        AdLoader loader = new AdLoader.Builder(activity, nativeAdId).forNativeAd(ad -> {
            // The load can finish after the screen is gone; the ad is then destroyed instead of
            // being attached to that activity's views.
            if (activity.isDestroyed()) {
                ad.destroy();
                return;
            }
            if (shimmer != null) {
                shimmer.stopShimmer();
            }
            // The cast needs the activity to be a BaseAdActivity. An index outside 1 to 5 stores
            // the ad on no field, but the ad is still shown.
            BaseAdActivity host = (BaseAdActivity) activity;
            if (index == 1) {
                host.nativeAdHeader = ad;
            } else if (index == 2) {
                host.nativeAdFooter = ad;
            } else if (index == 3) {
                host.nativeAdFirst = ad;
            } else if (index == 4) {
                host.nativeAdSecond = ad;
            } else if (index == 5) {
                host.nativeAdThird = ad;
            }
            if (nativeView != null) {
                ViewUtils.populateNativeAdView(ad, nativeView);
            }
            // Clearing first replaces the shimmer or an earlier ad instead of adding beside it.
            nativeFrame.removeAllViews();
            nativeFrame.addView(nativeView);
        }).withAdListener(new PreloadNativeListener(helper, nativeAdId, adContainer, index, activity, callback) {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("dev.log", "Admob: load native ads onAdFailedToLoad (" + screenKey + "): " + error.getMessage());
                // The AppLovin unit is adUnitName, not nativeAdId, so each slot carries one id per
                // network.
                AppLovinHelper.getInstance().initSdkThenLoadNative(index, activity, adUnitName, adContainer, loadingLayout, margin, callback);
            }
        }).build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
