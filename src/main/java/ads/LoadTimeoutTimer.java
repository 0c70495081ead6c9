/*
 * Countdown used by AppOpenAdManager.initApplovin when AppLovin init has already been started by
 * the lifecycle manager. Each tick checks that manager's flag, and once it is false the timer
 * stops itself and retries initApplovin.
 */
package ads;

import android.content.ContextWrapper;

import timer.CountdownTimer;

public final class LoadTimeoutTimer extends CountdownTimer {
   public final AppOpenAdManager manager;
   public final ContextWrapper context;

   public LoadTimeoutTimer(AppOpenAdManager manager, ContextWrapper context) {
      super(100L, -1L);
      this.manager = manager;
      this.context = context;
   }

   @Override
   public final void onFinish() {
   }

   // Polls until the AppLovin init flag clears, then retries initApplovin.
   @Override
   public final void onTick() {
      AppOpenAdManager adManager = this.manager;
      if (!adManager.appOpenManager.applovinInitStarted) {
         this.cancel();
         this.cancel();
         remainingTime = 0L;
         // The retry then loads directly if the SDK is initialized, or otherwise starts init
         // itself.
         adManager.initApplovin(this.context);
      }

   }
}
