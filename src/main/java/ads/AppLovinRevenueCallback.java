/*
 * Routes two AppLovin SDK events back to AppLovinHelper. When the SDK finishes initializing, it
 * loads an interstitial for the stored activity. When a MAX ad reports paid revenue, it passes the
 * ad and activity to the helper's impression-revenue tracking.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinRevenueCallback implements AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener {
    public final int type;
    public final AppLovinHelper helper;
    public final Activity activity;

    public AppLovinRevenueCallback(AppLovinHelper helper, Activity activity, int type) {
        this.type = type;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Every type value, including ones other than 1 and 2, ends in the same tracking call.
        switch (type) {
            case 1: {
                helper.getClass();
                AppLovinHelper.trackImpressionRevenue(ad, activity);
                return;
            }
            case 2: {
                helper.getClass();
                AppLovinHelper.trackImpressionRevenue(ad, activity);
                return;
            }
            default: {
                helper.getClass();
                AppLovinHelper.trackImpressionRevenue(ad, activity);
            }
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        helper.getClass();
        Log.i("dev.log", "AppLovinHelp: Init SDK Done");
        helper.loadInterstitial(activity);
    }
}
