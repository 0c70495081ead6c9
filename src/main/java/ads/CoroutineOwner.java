/*
 * Receives the result of an AdMob interstitial load and keeps it on the helper. A loaded ad gets
 * an AdHolder of kind 5 as its full-screen callback before it is stored in helper.interstitialAd.
 * A failure clears that field, so no earlier ad stays there, and starts an AppLovin interstitial
 * load with the same activity.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import holders.AdHolder;

/**
 * Result of AdmobInterHelper's interstitial load: a loaded ad is held for showInterstitial; a
 * failed load falls back to an AppLovin interstitial.
 */
public final class CoroutineOwner extends InterstitialAdLoadCallback {
    public final AdmobInterHelper helper;
    public final Activity activity;

    public CoroutineOwner(AdmobInterHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.i("dev.log", "Admob: InterstitialAd onAdLoaded");
        // The callback is attached before the ad is published on the helper, so whatever later
        // shows it finds the callback already set.
        ad.setFullScreenContentCallback(new AdHolder(helper, 5));
        helper.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("dev.log", "Admob: InterstitialAd onAdFailedToLoad: " + error.getMessage());
        helper.interstitialAd = null;
        AppLovinHelper.getInstance().initSdkThenLoadInterstitial(activity);
    }
}
