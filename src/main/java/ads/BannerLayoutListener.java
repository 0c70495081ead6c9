/*
 * Global-layout listener that prepares a banner container once: it shows a loading placeholder
 * sized like the coming banner and hands off the real load. The AdMob path sizes the placeholder
 * as an anchored adaptive banner and posts BannerLoadRunnable. The other path uses a fixed
 * dimension height and posts a different task. The bannerPending flag on AdmobInterHelper gates
 * the work.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.ads.BaseAdActivity;
import adutil.AdUtils;
import app.helpers.AppUtils;

import com.google.android.gms.ads.AdSize;

import config.RemoteConfig;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final AdmobInterHelper bannerManager;
   public final Activity activity;
   public final RelativeLayout container;
   public final String adUnitId;

   public BannerLayoutListener(AdmobInterHelper bannerManager, Activity activity, RelativeLayout container, String adUnitId) {
      this.bannerManager = bannerManager;
      this.activity = activity;
      this.container = container;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onGlobalLayout() {
      AdmobInterHelper helper = this.bannerManager;
      // onGlobalLayout fires on every layout pass, so this flag lets only the first pass do the
      // work until it is reset.
      if (!helper.bannerPending) {
         helper.bannerPending = true;
         Activity host = this.activity;
         LayoutInflater inflater = host.getLayoutInflater();
         RelativeLayout layout = this.container;
         // Inflated with attachToRoot false, so the view is added below with explicit params.
         View loadingView = inflater.inflate(R.layout.ad_admob_loading, layout, false);
         if (layout != null) {
            // Old views are removed and the container is stored on the host, which must be a
            // BaseAdActivity or the cast throws.
            layout.removeAllViews();
            ((BaseAdActivity)host).bannerContainer = layout;
            if (!RemoteConfig.getInstance().getBoolean("applovin_enable") && !AppUtils.getBooleanPref("admob_disable_session") && !RemoteConfig.getInstance().getBoolean("applovin_enable_banner")) {
               // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The height is then replaced with the
               // expected banner height, so the placeholder already takes the banner's space.
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
               Display display = host.getWindowManager().getDefaultDisplay();
               DisplayMetrics metrics = new DisplayMetrics();
               display.getMetrics(metrics);
               // Width in dp is pixels divided by density, truncated: a 1080 px screen at density
               // 2.75 gives 392 dp. The adaptive banner height for that width is converted back to
               // pixels.
               int widthDp = (int)((float)metrics.widthPixels / metrics.density);
               params.height = AdUtils.dpToPx(host, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(host, widthDp).getHeight());
               loadingView.setLayoutParams(params);
               loadingView.requestLayout();
               layout.addView(loadingView, params);
               layout.requestLayout();
               (new Handler()).postDelayed(new BannerLoadRunnable(helper, host, this.adUnitId, layout, loadingView), 100L);
            } else {
               // The non-AdMob path uses the fixed admob_banner_height dimension, and its
               // follow-up runs after 10 ms instead of 100 ms.
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
               int bannerHeight = host.getResources().getDimensionPixelSize(R.dimen.admob_banner_height);
               params.height = bannerHeight;
               loadingView.setLayoutParams(params);
               loadingView.requestLayout();
               layout.addView(loadingView, params);
               layout.requestLayout();
               (new Handler()).postDelayed(new com.vungle.ads.internal.ui.a(9, host, layout), 10L);
            }
         }
      }

   }
}
