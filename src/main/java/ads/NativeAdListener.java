/*
 * Listener for one MAX native ad load started by AppLovinHelper.loadNative and tied to an adType
 * slot on the hosting BaseAdActivity. On load it releases the ad previously held in that slot,
 * stores the new ad and puts the view into containerLayout. On failure it stops the shimmer and
 * empties adContainer. Clicks feed the same per-unit and per-session counters as BannerAdListener.
 * Reaching the per-unit limit schedules ActionRunnable on adContainer, and reaching the session
 * limit sets applovin_disable_session.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.battery.detail.ActionRunnable;
import app.helpers.AppUtils;
import app.ads.BaseAdActivity;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;

public final class NativeAdListener extends MaxNativeAdListener {

    /**
     * Shimmer inside the placeholder; it may be null, so every use checks for it.
     */
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Host for the loaded native ad view; loadNative passes the admob_container found inside the
     * placeholder.
     */
    public final RelativeLayout containerLayout;
    public final int adType;
    public final Activity activity;
    public final String adUnitName;
    /**
     * Outer view that is emptied on load failure and handed to ActionRunnable after too many
     * clicks.
     */
    public final RelativeLayout adContainer;
    /**
     * Ad unit id used as the prefix of the "<prefKey>_click" counter, which loadNative resets to
     * zero.
     */
    public final String prefKey;
    public final AdClickCallback clickCallback;

    public NativeAdListener(int adType, Activity activity, ShimmerFrameLayout shimmerLayout, RelativeLayout containerLayout, String adUnitName, RelativeLayout adContainer, String prefKey, AdClickCallback clickCallback) {
        this.adType = adType;
        this.activity = activity;
        this.shimmerLayout = shimmerLayout;
        this.containerLayout = containerLayout;
        this.adUnitName = adUnitName;
        this.adContainer = adContainer;
        this.prefKey = prefKey;
        this.clickCallback = clickCallback;
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        super.onNativeAdClicked(ad);
        // loadNative reset the counter to 0, so with admob_invalid_native_click at 2, the second
        // click after a load schedules ActionRunnable with code 8 on adContainer 100 ms later.
        AppUtils.putIntPref(AppUtils.getIntPref(prefKey + "_click") + 1, prefKey + "_click");
        if (AppUtils.getIntPref(prefKey + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_native_click")) {
            Runnable action = new ActionRunnable(adContainer, 8);
            new Handler().postDelayed(action, 100);
        }
        // The caller's hook runs after the per-unit check but before the session counter is
        // updated.
        if (clickCallback != null) {
            clickCallback.onClick();
        }

        // BannerAdListener uses the same pref, so banner and native clicks both count toward the
        // applovin_total_click_per_session limit.
        int currentClick = AppUtils.getIntPrefOrPut("applovin_total_click_per_session", 0);
        currentClick += 1;
        Log.i("ben.kt", "Applovin " + "applovinTotalClickPerSession" + " = " + currentClick);
        AppUtils.putIntPref(currentClick, "applovin_total_click_per_session");
        if (currentClick >= RemoteConfig.getInstance().getLong("applovin_total_click_per_session")) {
            AppUtils.putBooleanPref("applovin_disable_session", true);
            AppUtils.putLongPref(System.currentTimeMillis(), "applovin_time_click");
        }
        try {
            AdmobInterHelper.getInstance().logFirebaseEvent("applovin_total_click_per_session_" + currentClick);
        }catch (Exception ignored){}

        try {
            // Raises the temporary no-ads flag, as the banner listener does.
            MyApplication.instance.adManager.setDoNotShowAdsTemp(true);
        }catch (Exception ignored){}
    }

    @Override
    public final void onNativeAdLoadFailed(String nativeAdUnitId, MaxError error) {
        super.onNativeAdLoadFailed(nativeAdUnitId, error);
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }
        // Clearing adContainer removes the placeholder and shimmer, leaving no empty ad space.
        adContainer.removeAllViews();
        adContainer.requestLayout();
        Log.e("ben.kt", "Applovin: load native ads onNativeAdLoadFailed (" + adUnitName + ")");
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        super.onNativeAdLoaded(nativeAdView, ad);
        // Releases the ad held in this slot through the slot's loader, which loadNative has
        // already replaced with this load's loader; exceptions, including a failed cast, are
        // swallowed.
        if (adType == 1) {
            try {
                if (((BaseAdActivity) activity).maxLoaderFirst != null) {
                    ((BaseAdActivity) activity).maxLoaderFirst.destroy(((BaseAdActivity) activity).maxAdFirst);
                }
            } catch (Exception ignored) {
            }
        } else if (adType == 2) {
            try {
                if (((BaseAdActivity) activity).maxLoaderSecond != null) {
                    ((BaseAdActivity) activity).maxLoaderSecond.destroy(((BaseAdActivity) activity).maxAdSecond);
                }
            } catch (Exception ignored) {
            }
        } else if (adType == 3) {
            try {
                if (((BaseAdActivity) activity).maxLoaderThird != null) {
                    ((BaseAdActivity) activity).maxLoaderThird.destroy(((BaseAdActivity) activity).maxAdThird);
                }
            } catch (Exception ignored) {
            }
        } else if (adType == 4) {
            try {
                if (((BaseAdActivity) activity).maxLoaderFourth != null) {
                    ((BaseAdActivity) activity).maxLoaderFourth.destroy(((BaseAdActivity) activity).maxAdFourth);
                }
            } catch (Exception ignored) {
            }
        } else if (adType == 5) {
            try {
                if (((BaseAdActivity) activity).maxLoaderFifth != null) {
                    ((BaseAdActivity) activity).maxLoaderFifth.destroy(((BaseAdActivity) activity).maxAdFifth);
                }
            } catch (Exception ignored) {
            }
        }
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }
        // Stores the new ad so the next load of the same slot can release it; an adType outside 1
        // to 5 keeps nothing.
        if (adType == 1) {
            ((BaseAdActivity) activity).maxAdFirst = ad;
        } else if (adType == 2) {
            ((BaseAdActivity) activity).maxAdSecond = ad;
        } else if (adType == 3) {
            ((BaseAdActivity) activity).maxAdThird = ad;
        } else if (adType == 4) {
            ((BaseAdActivity) activity).maxAdFourth = ad;
        } else if (adType == 5) {
            ((BaseAdActivity) activity).maxAdFifth = ad;
        }
        // Replacing containerLayout's children drops any earlier ad view before this one is added.
        containerLayout.removeAllViews();
        containerLayout.addView(nativeAdView);
        Log.e("ben.kt", "Applovin: load native ads onNativeAdLoaded (" + adUnitName + ")");
    }

}
