/*
 * Runnable that drives the AppOpenAdManager held in an AdHolder: mode 1 starts the AppLovin path
 * through initApplovin, and any other mode requests an app-open ad load for the activity
 * AppOpenLifecycleManager currently tracks.
 */
package ads;

import android.app.Activity;

import holders.AdHolder;

public final class AdTaskRunnable implements Runnable {
   public final int mode;

   public final AdHolder target;

   public AdTaskRunnable(AdHolder target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      // The holder's adManager must be an AppOpenAdManager or the cast throws ClassCastException,
      // and AppOpenLifecycleManager.instance must already exist.
      switch (this.mode) {
         case 0:
            AdHolder holder = this.target;
            Activity activity = AppOpenLifecycleManager.instance.getCurrentActivity();
            ((AppOpenAdManager) holder.adManager).loadAd2(activity);
            break;
         case 1:
            AppOpenAdManager adManager = (AppOpenAdManager) this.target.adManager;
            adManager.initApplovin(adManager.application);
            break;
         default:
            holder = this.target;
            activity = AppOpenLifecycleManager.instance.getCurrentActivity();
            ((AppOpenAdManager) holder.adManager).loadAd2(activity);
      }

   }
}
