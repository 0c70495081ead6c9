/*
 * An AdMob listener that counts clicks on a native ad against two remote-config limits. The
 * per-unit count lives in preferences under nativeAdId plus "_click". Reaching
 * admob_invalid_native_click posts ActionRunnable with the container. Once the session count
 * reaches its limit, it sets admob_disable_session and records the time in admob_time_click. Each
 * click also reaches the caller's callback, logs a Firebase event with the count, and sets the ad
 * manager's temporary do-not-show flag.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

import app.battery.detail.ActionRunnable;
import app.helpers.AppUtils;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;

/**
 * Click accounting of an AdMob native ad shown in a slot (a fresh load, or a preload once it is
 * shown). Like the AppLovin NativeAdListener: the per-unit count under nativeAdId + "_click"
 * empties the slot at "admob_invalid_native_click", and the session count
 * "admob_total_click_per_session" turns AdMob off for the session (MyApplication resets both).
 */
public class PreloadNativeListener extends AdListener implements NativeAdInfo {
    public final AdmobInterHelper helper;
    public final String nativeAdId;
    public final RelativeLayout adContainer;
    public final int index;
    public final Activity activity;
    public final AdClickCallback callback;

    public PreloadNativeListener(AdmobInterHelper helper, String nativeAdId, RelativeLayout adContainer, int index, Activity activity, AdClickCallback callback) {
        this.helper = helper;
        this.nativeAdId = nativeAdId;
        this.adContainer = adContainer;
        this.index = index;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        // The count is read, incremented and written, then read again for the test. For example, a
        // stored 2 becomes 3, and with a limit of 3 the container is handed on.
        AppUtils.putIntPref(AppUtils.getIntPref(nativeAdId + "_click") + 1, nativeAdId + "_click");
        if (AppUtils.getIntPref(nativeAdId + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_native_click")) {
            // ActionRunnable gets the container and 8, and runs after 100 ms on the looper of the
            // thread that built this Handler.
            new Handler().postDelayed(new ActionRunnable(adContainer, 8), 100);
        }
        if (callback != null) {
            callback.onClick();
        }
        // The session count is read with a default of 0, so the first click of a session counts as
        // 1.
        int currentClick = AppUtils.getIntPrefOrPut("admob_total_click_per_session", 0) + 1;
        Log.i("ben.kt", "Admob admobTotalClickPerSession = " + currentClick);
        AppUtils.putIntPref(currentClick, "admob_total_click_per_session");
        // The same name is used twice: once as the preference key that holds the count and once as
        // the remote-config key that holds its limit.
        if (currentClick >= RemoteConfig.getInstance().getLong("admob_total_click_per_session")) {
            AppUtils.putBooleanPref("admob_disable_session", true);
            AppUtils.putLongPref(System.currentTimeMillis(), "admob_time_click");
        }
        AdmobInterHelper.logFirebaseEvent("admob_total_click_per_session_" + currentClick);
        // Any exception here, for example an ad manager not set up yet, is ignored, so the click
        // accounting above still stands.
        try {
            MyApplication.instance.adManager.setDoNotShowAdsTemp(true);
        } catch (Exception ignored) {
        }
    }
}
