/*
 * One callback class serves two ad managers, chosen by mode; any mode other than 4 is taken as the
 * interstitial case, and adManager is cast to AdmobInterHelper. In both cases the manager's ad
 * reference is cleared first, because a full-screen ad is shown only once.
 */
package holders;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdResultCallback;
import ads.AdTaskRunnable;
import ads.AdmobInterHelper;
import ads.AppOpenAdManager;

/**
 * Events of a shown AdMob full-screen ad. mode 4: the app-open ad of adManager (an
 * AppOpenAdManager): its pending callback is told, and a closed ad is followed by a new load
 * (AdTaskRunnable). mode 5: the interstitial of adManager (an AdmobInterHelper): its result
 * callback is told whether the ad was shown.
 */
public final class AdHolder extends FullScreenContentCallback {
    public final Object adManager;
    public final int mode;

    public AdHolder(Object adManager, int mode) {
        this.adManager = adManager;
        this.mode = mode;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (mode == 4) {
            ((AppOpenAdManager) adManager).admobAd = null;
            AppOpenAdManager.notifyPendingCallback((AppOpenAdManager) adManager);
            // The reload is posted rather than run here, so it starts after this callback returns;
            // new Handler() needs a looper on the calling thread.
            new Handler().post(new AdTaskRunnable(this, 0));
        } else {
            report(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (mode == 4) {
            ((AppOpenAdManager) adManager).admobAd = null;
            ((AppOpenAdManager) adManager).dismissPendingCallback();
        } else {
            report(false);
        }
    }

    private void report(boolean shown) {
        AdmobInterHelper helper = (AdmobInterHelper) adManager;
        helper.interstitialAd = null;
        AdResultCallback callback = helper.callback;
        // The result callback is optional; without one, only the ad reference is cleared.
        if (callback != null) {
            callback.onResult(shown);
        }
    }
}
