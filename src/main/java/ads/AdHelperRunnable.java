/*
 * Runnable posted with an activity and a mode that asks the AppLovinHelper singleton to initialize
 * the SDK and then load an interstitial for that activity. Every mode makes the same call, and the
 * mode only decides whether an exception from that call is swallowed.
 */
package ads;

import android.app.Activity;

public final class AdHelperRunnable implements Runnable {
   public final Activity activity;
   public final int mode;

   public AdHelperRunnable(Activity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Modes 1 and 2 make the call without a try block, so an exception from the helper
      // propagates out of run(). Modes 0, 3 and any other value catch it and discard it.
      switch (this.mode) {
         case 0:
            Activity first = this.activity;

            try {
               AppLovinHelper.getInstance().initSdkThenLoadInterstitial(first);
            } catch (Exception ignored) {
            }
            break;
         case 1:
            AppLovinHelper.getInstance().initSdkThenLoadInterstitial(this.activity);
            break;
         case 2:
            AppLovinHelper.getInstance().initSdkThenLoadInterstitial(this.activity);
            break;
         case 3:
            Activity third = this.activity;

            try {
               AppLovinHelper.getInstance().initSdkThenLoadInterstitial(third);
            } catch (Exception ignored) {
            }
            break;
         default:
            Activity other = this.activity;

            try {
               AppLovinHelper.getInstance().initSdkThenLoadInterstitial(other);
            } catch (Exception ignored) {
            }
      }

   }
}
