/*
 * Receives the result of an AdMob app-open load started by AppOpenAdManager.loadAd2 and writes it
 * back into that manager. Both outcomes clear admobLoading so loadAd2 can start again, and a
 * success also stores the ad and its load time for the four-hour availability check.
 */
package ads;

import android.content.ContextWrapper;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Random;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AppOpenAdManager manager;
   public final ContextWrapper context;

   public AppOpenLoadCallback(AppOpenAdManager manager, ContextWrapper context) {
      super();
      this.manager = manager;
      this.context = context;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Log.i("ads.log", "Admob: Load AppOpenAd onAdFailedToLoad: " + error.getMessage());
      // Cleared before the follow-up task is posted. new Random().nextInt(1) always returns 0, so
      // that delay is 1 ms.
      this.manager.admobLoading = false;
      (new Handler()).postDelayed(new com.vungle.ads.internal.ui.a(6, this, this.context), (long)(new Random()).nextInt(1) + 1L);
   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      // The mediation adapter class name from the response is stored on the manager and logged.
      String adapterName = ad.getResponseInfo().getMediationAdapterClassName();
      AppOpenAdManager adManager = this.manager;
      adManager.mediationAdapterName = adapterName;
      Log.i("ads.log", "Admob: Load AppOpenAd onAdLoaded: " + adManager.mediationAdapterName);
      adManager = this.manager;
      adManager.admobLoading = false;
      adManager.admobAd = ad;
      adManager.loadTime = (new Date()).getTime();
   }
}
