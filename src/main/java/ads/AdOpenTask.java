/*
 * Runnable whose actionCode picks one of four actions on a shared AppOpenLifecycleManager. Code 0
 * lifts the temporary no-ads block, and code 1 shows an app-open ad when every gate passes. Code 2
 * marks AppLovin initialisation as done, and any other code finishes a leftover ad screen. The
 * show path reads doNotShowAdsTemp, the block that ad click listeners raise, and lastAdShownTime,
 * which AppLovinHelper stamps when an interstitial is shown. Those two fields tie this task to the
 * other ad classes.
 */
package ads;

import android.util.Log;

import app.ads.BaseAdActivity;
import callbacks.SharedCallback;
import config.RemoteConfig;

public final class AdOpenTask implements Runnable {
    public final int actionCode;
    public final AppOpenLifecycleManager manager;

    public AdOpenTask(AppOpenLifecycleManager manager, int i) {
        this.actionCode = i;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (actionCode) {
            case 0:
                // Undoes setDoNotShowAdsTemp(true), the call the click listeners make, so app-open
                // ads may appear again.
                manager.setDoNotShowAdsTemp(false);
                break;

            case 1:
                AppOpenLifecycleManager managerAdOpen = this.manager;
                Log.d("ben.kt", "AdOpenManager onStart: OpenAd = Class: "
                        + (managerAdOpen.getCurrentActivity() == null ? null : managerAdOpen.getCurrentActivity().getClass()) + " / doNotShopAdsTempOutSite = "
                        + managerAdOpen.doNotShowAdsTemp);

                // A pending temporary block wins over every other check.
                if (managerAdOpen.doNotShowAdsTemp) {
                    break;
                }

                // Only screens extending BaseAdActivity can get an app-open ad, and with no
                // current activity nothing is shown.
                if (managerAdOpen.getCurrentActivity() == null ||
                    !(managerAdOpen.getCurrentActivity() instanceof BaseAdActivity)) {
                    break;
                }

                AppOpenAdManager adsManager = managerAdOpen.openAdManager;
                // Skips when no ad manager exists, when the screen's class name contains any
                // listed fragment, or when too little time has passed since the last ad. Example:
                // inter_distance 30 gives 30000 ms, so an ad shown 20000 ms ago blocks this one
                // while one shown 31000 ms ago does not.
                if (adsManager == null ||
                    managerAdOpen.getCurrentActivity().getClass().toString().contains("Splash") ||
                    managerAdOpen.getCurrentActivity().getClass().toString().contains("AdAppearActivity") ||
                    managerAdOpen.getCurrentActivity().getClass().toString().contains("InAppActivity") ||
                    managerAdOpen.getCurrentActivity().getClass().toString().contains("InAppActivityNew") ||
                    System.currentTimeMillis() - managerAdOpen.lastAdShownTime <= RemoteConfig.getInstance().getLong("inter_distance") * 1000L) {
                    break;
                }

                // Failures while showing are swallowed so the caller of run never sees them.
                try {
                    Log.i("ben.kt", "AdOpenManager onStart: OpenAd Showing");
                    adsManager.showAdIfReady(new SharedCallback(29), false);
                } catch (Exception e) {
                    // Ignore exceptions
                }
                break;

            case 2:
                // Same effect as SdkInitListener mode 0 before it starts app-open setup:
                // applovinInitStarted goes back to false.
                manager.applovinInitStarted = false;
                Log.i("ben.kt", "AppLovin Init SDK Done");
                break;

            default:
                AppOpenLifecycleManager adModelState = this.manager;
                try {
                    // Finishes the current screen only when its class name contains AdActivity; a
                    // null current activity throws here and the exception is swallowed.
                    if (adModelState.getCurrentActivity().getClass().toString().contains("AdActivity")) {
                        adModelState.getCurrentActivity().finish();
                    }
                } catch (Exception ignored) {
                }
        }
    }

}
