/*
 * One callback object whose target and extra are cast according to which interface fires, so each
 * instance must be registered only for the wait its kind names. A successful consume turns ads off
 * in preferences and in the app flag, then posts a BillingTask to the main handler. An SDK init
 * starts the AppLovin app-open load. A loaded native ad is stored unless its activity is gone.
 */
package callbacks;

import android.app.Activity;
import android.content.ContextWrapper;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AppOpenAdManager;
import ads.NativeAdHolder;
import app.billing.BillingDataSource;
import app.billing.BillingTask;
import app.helpers.AppUtils;
import billingapi.BillingClientWrapper;
import billingapi.BillingResult;

/**
 * One callback for three waits, picked by kind: 14 the consume of a purchase (target a
 * BillingDataSource), 15 the AppLovin SDK init of AppOpenAdManager.initApplovin (target the
 * manager, extra its context), 16 a preloaded AdMob native ad (target a NativeAdHolder, extra the
 * activity).
 */
public final class InitListener implements BillingClientWrapper.ConsumeResponseListener,
        AppLovinSdk.SdkInitializationListener, NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public InitListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** A consumed purchase is paid for: ads go off and the user is thanked. */
    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        BillingDataSource dataSource = (BillingDataSource) target;
        // Code 0 is the only one treated as success; any other code only logs the debug message
        // and leaves ads on.
        if (result.responseCode == 0) {
            dataSource.disableAds();
            AppUtils.setPro(true);
            // Posted to mainHandler so BillingTask kind 2 runs on the main thread, whatever thread
            // delivered this response.
            BillingDataSource.mainHandler.post(new BillingTask(dataSource, 2));
        } else {
            Log.e(BillingDataSource.TAG, "Problem consuming purchase: " + result.debugMessage);
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.i("ads.log", "AppOpenAdManager: AppLovin Init SDK Done");
        ((AppOpenAdManager) target).loadApplovinAd((ContextWrapper) extra);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Log.e("dev.log", "Admob Native PreLoad: Loaded");
        // An ad that arrives after its activity was destroyed is destroyed too, and the holder
        // keeps what it had.
        if (((Activity) extra).isDestroyed()) {
            ad.destroy();
            return;
        }
        ((NativeAdHolder) target).nativeAd = ad;
    }
}
