/*
 * Loads and shows AppLovin MAX banner, interstitial and native ads through one lazily created
 * shared instance. Each initSdkThenLoad method initialises the AppLovin SDK with the "max"
 * mediation provider when needed and loads in the completion callback, otherwise it loads at once.
 * Every load reads its ad unit id from remote config, falls back to a string resource when that
 * value is empty, and backs off while the applovin_disable_session pref is set. The click
 * listeners set that pref. Banner views and native loaders are parked on the hosting
 * BaseAdActivity, and each ad gets a revenue listener.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.video.signal.communication.b_2;

import app.helpers.AppUtils;
import app.ads.BaseAdActivity;
import adutil.AdUtils;
import app.dispatch.CallbackDispatcher;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class AppLovinHelper {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static AppLovinHelper instance;

    /**
     * Latest callback handed to showInterstitial; each call replaces it.
     */
    public AdResultCallback resultCallback;

    public static AppLovinHelper getInstance() {
        if (instance == null) {
            instance = new AppLovinHelper();
        }
        return instance;
    }

    /**
     * Current interstitial; loadInterstitial swaps in a new object unless the present one is
     * ready.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Sends one Firebase ad_impression event per paid impression with the revenue in USD, the MAX
     * network name, format label and ad unit id; the activity only serves to obtain the analytics
     * instance.
     */
    public static void trackImpressionRevenue(MaxAd maxAd, Activity activity) {
        double revenue = maxAd.getRevenue();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle paidBundle = new Bundle();
        paidBundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
        paidBundle.putString(FirebaseAnalytics.Param.AD_SOURCE, maxAd.getNetworkName());
        paidBundle.putString(FirebaseAnalytics.Param.AD_FORMAT, maxAd.getFormat().getLabel());
        paidBundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, maxAd.getAdUnitId());
        paidBundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        paidBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        firebaseAnalytics.logEvent("ad_impression", paidBundle);
    }

    //Interstitial
    public final boolean isInterstitialReady(Activity context) {
        // False when no interstitial was created, the activity is null, or the ad has not finished
        // loading.
        return interstitialAd != null && context instanceof Activity && interstitialAd.isReady();
    }

    // Banner
    public final void initSdkThenLoadBanner(Activity activity, RelativeLayout adContainer) {
        // Without an initialised SDK, the banner load waits for the initialise callback, so on
        // this path loadBanner runs only once the SDK is ready.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("ben.kt", "AppLovinHelp: Init SDK");
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(initConfig, o -> {
                //Load Banner
                this.loadBanner(activity, adContainer);
            });
        } else {
            //Load Banner
            this.loadBanner(activity, adContainer);
        }
    }

    public final void loadBanner(Activity activity, RelativeLayout adContainer) {
        // Once the session click limit has tripped, the container is emptied instead of loading,
        // which also hides any placeholder.
        if (AppUtils.getBooleanPref("applovin_disable_session")) {
            adContainer.removeAllViews();
            adContainer.requestLayout();
            return;
        }
        // The shimmer keeps running until BannerAdListener replaces the container's children.
        ShimmerFrameLayout shimmerLayout = adContainer.findViewById(R.id.shimmerLayout);
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
        }
        // With enable_ads off, the shimmer is left running and no banner is requested.
        if (RemoteConfig.getInstance().getBoolean("enable_ads")) {
            String applovinId = RemoteConfig.getInstance().getString("applovin_banner_ads");
            if(applovinId.isEmpty()){
                applovinId = activity.getString(R.string.applovin_banner_ads);
            }
            // The activity must be a BaseAdActivity or the cast below throws; the new view is
            // stored on it as maxBannerView.
            MaxAdView adView = new MaxAdView(applovinId, activity);
            ((BaseAdActivity) activity).maxBannerView = adView;

            // Stretch to the width of the screen
            int height = activity.getResources().getDimensionPixelSize(R.dimen.max_banner_ad_height);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // Load the ad
            adView.loadAd();
            Log.e("ben.kt", "AppLovin: Load banner Ads");

            // The same unit id goes to the listener as the prefix of its per-unit click counter
            // pref, named "<id>_click".
            String bannerAdsInfo = RemoteConfig.getInstance().getString("applovin_banner_ads");
            if(bannerAdsInfo.isEmpty()){
                bannerAdsInfo = activity.getString(R.string.applovin_banner_ads);
            }
            adView.setListener(new BannerAdListener(adContainer, adView, bannerAdsInfo));
            // Each ad type passes its own code to AppLovinRevenueCallback: 1 for the interstitial,
            // 2 for the banner, 3 for native.
            adView.setRevenueListener(new AppLovinRevenueCallback(this, activity, 2));
        }
    }
    //-----

    // Inter
    public final void loadInterstitial(Activity activity) {
        // Returns without loading while the session is click-limited or an interstitial is already
        // ready, so a ready ad is never discarded by a reload.
        if (AppUtils.getBooleanPref("applovin_disable_session")) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isReady()) {
            return;
        }
        Log.e("ben.kt", "AppLovin: Load Max Inter");
        String applovinId = RemoteConfig.getInstance().getString("applovin_inter_ads");
        if(applovinId.isEmpty()){
            applovinId = activity.getString(R.string.applovin_inter_ads);
        }
        // Replaces any older interstitial that is not ready with a fresh one for the resolved unit
        // id.
        interstitialAd = new MaxInterstitialAd(applovinId, activity);
        interstitialAd.loadAd();
        interstitialAd.setListener(new CallbackDispatcher(this, 22));
        interstitialAd.setRevenueListener(new AppLovinRevenueCallback(this, activity, 1));
    }

    public final void initSdkThenLoadInterstitial(Activity activity) {
        // Same init-then-load pattern as the banner path, ending in loadInterstitial.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("ben.kt", "AppLovinHelp: Init SDK");
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(initConfig, o -> {
                //Load Inter
                this.loadInterstitial(activity);
            });
        } else {
            //Load Inter
            this.loadInterstitial(activity);
        }
    }
    //-----


    //Native
    public final void initSdkThenLoadNative(int adType, Activity activity, String adUnitName, RelativeLayout adContainer, View noInternetLayout, int margin, AdClickCallback nativeClickCallback) {
        // Same init-then-load pattern, forwarding every argument unchanged to loadNative.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("ben.kt", "AppLovinHelp: Init SDK");
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(initConfig, o -> {
                //Load Native
                this.loadNative(adType, activity, adUnitName, adContainer, noInternetLayout, margin, nativeClickCallback);
            });
        } else {
            //Load Native
            this.loadNative(adType, activity, adUnitName, adContainer, noInternetLayout, margin, nativeClickCallback);
        }
    }

    /**
     * adType 1 to 5 picks which BaseAdActivity loader and ad slot this load uses; other values
     * still load and show the ad but keep nothing on the activity. margin is in dp and applies to
     * all four sides.
     */
    public final void loadNative(int adType, Activity activity, String adUnitName, RelativeLayout adContainer, View noInternetLayout, int margin, AdClickCallback nativeClickCallback) {
        Log.i("ben.kt", "loadNativeMax: " + adUnitName + " / applovinDisableSession = " + AppUtils.getBooleanPref("applovin_disable_session"));
        // Either the remote native kill switch or the session click limit empties the container
        // and stops.
        if (RemoteConfig.getInstance().getBoolean("applovin_native_disable") || AppUtils.getBooleanPref("applovin_disable_session")) {
            adContainer.removeAllViews();
            adContainer.requestLayout();
            return;
        }
        // The container is reset to hold only noInternetLayout, and the admob_container and
        // shimmerLayout lookups below search inside it, so that view must contain them for a
        // loaded ad to be placed.
        adContainer.removeAllViews();
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side is converted from dp separately; e.g. margin 8 gives dpToPx(activity, 8) on
        // the left, top, right and bottom.
        params.setMargins(AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin));
        adContainer.addView(noInternetLayout, params);
        adContainer.requestLayout();
        RelativeLayout adContainerMax = adContainer.findViewById(R.id.admob_container);
        ShimmerFrameLayout shimmerLayout = adContainer.findViewById(R.id.shimmerLayout);
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
        }

        String finalAdUnitName = adUnitName;

        MaxNativeAdView binder;
        // When b_2.k returns false for the _enable_native_larger suffix, the larger layouts are
        // used; otherwise the medium ones, which include a media view.
        if (!b_2.k(adUnitName, "_enable_native_larger", RemoteConfig.getInstance())) {
            binder = createNativeAdView(activity, true, adUnitName);
        } else {
            binder = createNativeAdView(activity, false, adUnitName);
        }
        // Cleared when the ad fails to load or is clicked too often
        RelativeLayout nativeAdRoot = adContainer.findViewById(2131363027);
        String applovinNativeId = RemoteConfig.getInstance().getString("applovin_native_ads");
        if(applovinNativeId.isEmpty()){
            applovinNativeId = activity.getString(R.string.applovin_native_ads);
        }
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovinNativeId, activity);
        nativeAdLoader.loadAd(binder);
        Log.e("ben.kt", "Applovin: load native ads");
        // The new loader fills the activity slot for adType before its ad arrives, so
        // onNativeAdLoaded later calls destroy on this loader with the ad still held in the
        // matching maxAd slot.
        if (adType == 1) {
            ((BaseAdActivity) activity).maxLoaderFirst = nativeAdLoader;
        } else if (adType == 2) {
            ((BaseAdActivity) activity).maxLoaderSecond = nativeAdLoader;
        } else if (adType == 3) {
            ((BaseAdActivity) activity).maxLoaderThird = nativeAdLoader;
        } else if (adType == 4) {
            ((BaseAdActivity) activity).maxLoaderFourth = nativeAdLoader;
        } else if (adType == 5) {
            ((BaseAdActivity) activity).maxLoaderFifth = nativeAdLoader;
        }
        String nativeAdsInfo = RemoteConfig.getInstance().getString("applovin_native_ads");
        if(nativeAdsInfo.isEmpty()){
            nativeAdsInfo = activity.getString(R.string.applovin_native_ads);
        }

        String prefKey = nativeAdsInfo;
        // Each load resets the per-unit click counter to zero, so the invalid-click threshold in
        // NativeAdListener counts only clicks made after this load.
        AppUtils.putIntPref(0, prefKey + "_click");

        // adContainerMax receives the loaded ad view, while nativeAdRoot is emptied on failure or
        // handed to ActionRunnable after too many clicks.
        MaxNativeAdListener maxNativeAdListener = new NativeAdListener(adType, activity, shimmerLayout, adContainerMax, finalAdUnitName, nativeAdRoot, prefKey, nativeClickCallback);
        nativeAdLoader.setNativeAdListener(maxNativeAdListener);
        nativeAdLoader.setRevenueListener(new AppLovinRevenueCallback(this, activity, 3));
    }

    /**
     * Picks one of four layouts: larger or medium from isNativeLarger, then top or bottom from
     * b_2.k with the _bottom_new suffix. Bottom layouts also bind advertiser text and star rating,
     * and medium layouts also bind the media view; all of them bind title, body, icon, options and
     * call-to-action.
     */
    public static MaxNativeAdView createNativeAdView(Activity activity, boolean isNativeLarger, String adUnitName) {
        MaxNativeAdView nativeAdView;
        MaxNativeAdViewBinder binder;
        if (isNativeLarger) {
            if (!b_2.k(adUnitName, "_bottom_new", RemoteConfig.getInstance())) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_larger_top)
                        .setTitleTextViewId(R.id.btTitle)
                        .setBodyTextViewId(R.id.btDes)
                        .setIconImageViewId(R.id.btIconImage)
                        .setOptionsContentViewGroupId(R.id.optionsView)
                        .setCallToActionButtonId(R.id.btCallToAction)
                        .build();
            } else {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_larger_bottom)
                        .setTitleTextViewId(R.id.btTitle)
                        .setBodyTextViewId(R.id.btDes)
                        .setAdvertiserTextViewId(R.id.btSponsor)
                        .setIconImageViewId(R.id.btIconImage)
                        .setStarRatingContentViewGroupId(R.id.btStarRating)
                        .setOptionsContentViewGroupId(R.id.optionsView)
                        .setCallToActionButtonId(R.id.btCallToAction)
                        .build();
            }
        } else {
            if (!b_2.k(adUnitName, "_bottom_new", RemoteConfig.getInstance())) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_medium_top)
                        .setTitleTextViewId(R.id.btTitle)
                        .setBodyTextViewId(R.id.btDes)
                        .setIconImageViewId(R.id.btIconImage)
                        .setMediaContentViewGroupId(R.id.mediaView)
                        .setOptionsContentViewGroupId(R.id.optionsView)
                        .setCallToActionButtonId(R.id.btCallToAction)
                        .build();
            } else {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_medium_bottom)
                        .setTitleTextViewId(R.id.btTitle)
                        .setBodyTextViewId(R.id.btDes)
                        .setAdvertiserTextViewId(R.id.btSponsor)
                        .setIconImageViewId(R.id.btIconImage)
                        .setStarRatingContentViewGroupId(R.id.btStarRating)
                        .setMediaContentViewGroupId(R.id.mediaView)
                        .setOptionsContentViewGroupId(R.id.optionsView)
                        .setCallToActionButtonId(R.id.btCallToAction)
                        .build();
            }
        }
        // The returned view is passed to loadAd so MAX fills the bound view ids.
        nativeAdView = new MaxNativeAdView(binder, activity);
        return nativeAdView;
    }
    //-----


    public final void showInterstitial(Activity activity, AdResultCallback adCloseCallback) {
        // Stored before any gate, so every call replaces the previous callback even when nothing
        // is shown.
        this.resultCallback = adCloseCallback;
        // Gates in order: not purchased, ads enabled remotely, session not click-limited; failing
        // any of them reports false when a callback is present.
        if (!AppUtils.isPurchased() && RemoteConfig.getInstance().getBoolean("enable_ads") && !AppUtils.getBooleanPref("applovin_disable_session")) {
            // Spacing is shared with the Admob interstitial helper; e.g. lastShowTime 100000 and
            // intervalMillis 30000 allow a show only once the clock passes 130000 ms.
            if (AdmobInterHelper.getInstance().lastShowTime + AdmobInterHelper.getInstance().intervalMillis < System.currentTimeMillis()) {
                if (isInterstitialReady(activity)) {
                    interstitialAd.showAd(activity);
                    // Two timestamps are stamped on show: the Admob helper's load time, and
                    // lastAdShownTime, which AdOpenTask compares with inter_distance before
                    // showing an app-open ad.
                    AdmobInterHelper.getInstance().setLoadTime(System.currentTimeMillis());
                    AppOpenLifecycleManager.instance.lastAdShownTime = System.currentTimeMillis();
                } else {
                    // A not-ready ad reports failure at once rather than waiting for a load.
                    this.resultCallback.onResult(false);
                }
            } else {
                this.resultCallback.onResult(false);
            }
        } else {
            if (resultCallback != null) resultCallback.onResult(false);
        }
    }

}
