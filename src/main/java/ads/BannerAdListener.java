/*
 * Listener for a MAX banner view: it puts the view into its container on load and empties the
 * container on failure. On each click it updates per-unit and per-session click counters that can
 * stop further AppLovin loads. Expand, collapse, display, hide and display-failure events are
 * ignored.
 */
package ads;

import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.internal.special.SpecialsBridge;

import app.helpers.AppUtils;
import common.ActivityRunnable;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final RelativeLayout container;
    public final MaxAdView adView;
    public final String placementKey;

    public BannerAdListener(RelativeLayout container, MaxAdView adView, String placementKey) {
        this.container = container;
        this.adView = adView;
        this.placementKey = placementKey;
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // Per-unit count under "<placementKey>_click"; reaching admob_invalid_native_click posts
        // ActivityRunnable with code 18 after 100 ms on a Handler bound to the current thread's
        // looper.
        AppUtils.putIntPref(AppUtils.getIntPref(placementKey + "_click") + 1, placementKey + "_click");
        if (AppUtils.getIntPref(placementKey + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_native_click")) {
            Runnable action = new ActivityRunnable(this, 18);
            new Handler().postDelayed(action, 100);
        }
        // Session total; e.g. with a limit of 3, the third click sets applovin_disable_session and
        // records the click time, after which the AppLovinHelper load methods back off.
        int currentClick = AppUtils.getIntPrefOrPut("applovin_total_click_per_session", 0);
        currentClick += 1;
        Log.i("ben.kt", "Applovin " + "applovinTotalClickPerSession" + " = " + currentClick);
        AppUtils.putIntPref(currentClick, "applovin_total_click_per_session");
        if (currentClick >= RemoteConfig.getInstance().getLong("applovin_total_click_per_session")) {
            AppUtils.putBooleanPref("applovin_disable_session", true);
            AppUtils.putLongPref(System.currentTimeMillis(), "applovin_time_click");
        }
        try {
            // The event name carries the running count, e.g. applovin_total_click_per_session_2.
            AdmobInterHelper.getInstance().logFirebaseEvent("applovin_total_click_per_session_" + currentClick);
        }catch (Exception ignored){}

        try {
            // Raises the temporary no-ads flag through setDoNotShowAdsTemp, the same setter
            // AdOpenTask case 0 uses to clear it.
            MyApplication.instance.adManager.setDoNotShowAdsTemp(true);
        }catch (Exception ignored){}
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        // Removes the shimmer placeholder so a failed banner leaves an empty container.
        try {
            container.removeAllViews();
            container.requestLayout();
            Log.e("ben.kt", "AppLovin: Load banner onAdLoadFailed");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // A click limit reached while this banner was loading wins: the view is destroyed instead
        // of shown.
        if (AppUtils.getBooleanPref("applovin_disable_session")) {
            try {
                container.removeAllViews();
                SpecialsBridge.maxAdViewDestroy(adView);
            } catch (Exception ignored) {

            }
            return;
        }
        // Replacing all children swaps the shimmer placeholder for the banner.
        container.removeAllViews();
        container.addView(adView);
        Log.e("ben.kt", "AppLovin: Load banner onAdLoaded");
    }
}
