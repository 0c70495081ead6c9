/*
 * Routes the system back press for several activities. A mode fixed at construction picks the
 * behaviour and decides which activity type the stored owner is cast to. Most modes either
 * delegate to a method on that activity or finish it unless a busy flag is set. Mode 0 handles the
 * main charging screen in layers: an open ad helper, a visible charging screen, a pending launch
 * or an open battery panel may each consume the press. Only after those does it fall to either a
 * double-press exit or a rating flow.
 */
package app.evvevia;

import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import app.ads.BaseAdActivity;
import app.batteryhistory.BatteryDetailView;
import app.ellania.ChargingEffectController;
import app.helpers.AppUtils;

import common.AdHelper;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;

public final class BackPressHandler extends OnBackPressedCallback {
   /**
    * Must match the owner's class, because each case casts owner to its own activity type before
    * using it.
    */
   public final int mode;

   public final BaseAdActivity owner;

   public BackPressHandler(BaseAdActivity owner, int mode) {
      // Registered as enabled, so the callback intercepts back presses from the moment it is
      // added.
      super(true);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void handleOnBackPressed() {
      switch (this.mode) {
         case 0 :
            ChargingAnimationActivity activity = (ChargingAnimationActivity)this.owner;
            // While the animation runs, back is swallowed with no effect.
            if (!activity.animationRunning) {
               AdHelper menuHelper = activity.adHelper;
               // dismissIfShowing returning true means the press closed something, so nothing else
               // happens.
               if (menuHelper == null || !menuHelper.dismissIfShowing()) {
                  ChargingAnimationController screen = activity.chargingScreen;
                  // A visible charging screen also absorbs the press.
                  if (screen == null || screen.mainView.getVisibility() != View.VISIBLE) {
                     ChargingScreenController controller = activity.animationController;
                     if (controller != null) {
                        // A pending launch blocks back entirely, and an open battery details panel
                        // is closed instead of leaving the screen.
                        if (controller.pendingLaunch) {
                           return;
                        }

                        BatteryDetailView panel = controller.batteryDetails;
                        if (panel != null && panel.hidePanel()) {
                           return;
                        }
                     }

                     // When offline, or with no rating helper, the press falls to the double-press
                     // exit. Otherwise the rating helper is used on every such press.
                     if (!AppUtils.isNetworkConnected(activity.getApplicationContext()) || activity.ratingHelper == null) {
                        // A second back press within one second exits
                        if (activity.lastTimeMs + 1000L > System.currentTimeMillis()) {
                           // Example: a press at 10000 ms after one at 9400 ms gives 10400 >
                           // 10000, so this branch runs. A press at 11200 ms would show the toast
                           // again.
                           activity.playEntranceAnimation();
                        } else {
                           Toast.makeText(activity.getApplicationContext(), 2131952193, Toast.LENGTH_SHORT).show();
                        }
                     } else {
                        boolean showRate;
                        // The rate prompt is requested only when this is not the first run and
                        // KEY_SHOW_RATE_DIALOG is still false.
                        if (!activity.isNotFirstRun || activity.prefs.getStaticBoolean("KEY_SHOW_RATE_DIALOG")) {
                           showRate = false;
                        } else {
                           showRate = true;
                        }
                        activity.ratingHelper.loadNativeAd(showRate, false);
                        activity.ratingHelper.show(showRate);
                        // App-open ads are disallowed after a press handled by the rating helper.
                        AppUtils.setAppOpenAdAllowed(false);
                     }
                     // Recorded after both branches, so the next press measures from this one even
                     // when the rating helper handled it.
                     activity.lastTimeMs = System.currentTimeMillis();
                  }
               }
            }
            break;
         case 1 :
            LanguageActivity language = (LanguageActivity)this.owner;
            // The first-launch language screen cannot be left with back.
            if (!language.isFirstLaunch) {
               language.finish();
            }
            break;
         case 2 :
            SettingActivity settings = (SettingActivity)this.owner;
            // A set flag keeps the settings screen open. ClickHandler sets the same flag just
            // before showing an interstitial.
            if (!settings.flag) {
               settings.finish();
            }
            break;
         case 3 :
            AntiTheftActivity.handleBack((AntiTheftActivity)this.owner);
            break;
         case 4 :
            ((BatteryMonitorActivity)this.owner).handleBackPress(false);
            break;
         case 5 :
            ((SmartChargingActivity)this.owner).finishByState(false);
            break;
         case 6 :
            ((ActivityBatteryHistory)this.owner).handleBackPress(false);
            break;
         case 7 :
            ActivityDemoChargingScreen demo = (ActivityDemoChargingScreen)this.owner;
            // Back first tries the ad helper, then panel 0 through togglePanel. The activity
            // finishes only when both calls return false.
            if (!demo.adHelper.dismissIfShowing() && !demo.togglePanel(0, true)) {
               demo.finish();
            }
            break;
         default:
            ChargingEffectActivity effect = (ChargingEffectActivity)this.owner;
            ChargingEffectController effectController = effect.controller;
            // The effect screen stays open while an interstitial is pending.
            if (effectController == null || !effectController.interstitialPending) {
               effect.finish();
            }
      }

   }
}
