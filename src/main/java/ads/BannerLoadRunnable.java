/*
 * Creates an AdView sized to the container's current width and loads a banner into it. The ad unit
 * comes from remote config key admob_banner, or from the app's string resource when that value is
 * empty. The view joins the container only once it has loaded, so the placeholder stays visible
 * during the load. A failure empties the container and requests a new layout so it can collapse.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Loads the AdMob adaptive banner of a screen into its container (posted by BannerLayoutListener
 * once the loading placeholder is in). A loaded banner replaces the placeholder; a failed load
 * empties the container.
 */
public final class BannerLoadRunnable implements Runnable {
    public final AdmobInterHelper helper;
    public final Activity activity;
    public final String screenKey;
    public final RelativeLayout container;
    public final View loadingView;

    public BannerLoadRunnable(AdmobInterHelper helper, Activity activity, String screenKey, RelativeLayout container, View loadingView) {
        this.helper = helper;
        this.activity = activity;
        this.screenKey = screenKey;
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        String adUnitId = RemoteConfig.getInstance().getString("admob_banner");
        if (adUnitId.isEmpty()) {
            adUnitId = activity.getString(R.string.admob_banner);
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // container.getWidth() is in pixels and the adaptive size takes dp, so it is divided by
        // density. For example, 1080 px at density 3.0 gives 360 dp. The width must already be
        // laid out, which is why this runs after the placeholder is in.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, Math.round(container.getWidth() / activity.getResources().getDisplayMetrics().density)));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("dev.log", "Admob: Load banner onAdFailedToLoad (" + screenKey + "): " + error.getMessage());
                container.removeAllViews();
                container.requestLayout();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
