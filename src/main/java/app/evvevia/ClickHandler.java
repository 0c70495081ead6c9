/*
 * Acts as one click listener shared by several screens. A mode picks the behaviour and decides
 * which type the stored target is cast to. Mode 0 throttles and handles buttons on the main
 * charging screen. Mode 1 throttles and handles the settings screen, where switches are flipped by
 * hand and mirrored into ChargingDatabase preferences. Mode 3 drives the anti-theft screen's
 * options and pattern flow, mode 4 records click times on a DoubleClickDetector, mode 2 toggles a
 * picker selector, and any other mode opens the privacy screen through a PrivacyPrompt. Activity
 * launches go through startActivitySafely, which skips a null intent.
 */
package app.evvevia;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import app.billing.BillingDataSource;
import app.callback.DispatchListener;
import app.chart.style2.DialogActionListener;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;
import app.helpers.AppUtils;
import app.ui.LifecycleDialog;

import ads.AdmobInterHelper;
import battery.storage.ChargingDatabase;
import common.AdHelper;
import consent.PrivacyPrompt;
import gesture.DoubleClickDetector;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.CheckUpdateActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.PolicyActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class ClickHandler implements View.OnClickListener {
   /**
    * 0 main screen, 1 settings, 2 date picker, 3 anti-theft, 4 double-click detector, and any
    * other value the privacy prompt. The target must have the matching type.
    */
   public final int mode;

   public final Object target;

   /**
    * Always builds a mode-4 handler bound to the given detector.
    */
   public ClickHandler(DoubleClickDetector detector, int variant) {
      this.mode = 4;
      this.target = detector;
   }

   @Override
   public final void onClick(View view) {
      // The dispatch label lets the inner anti-theft switch leave the whole switch directly, so
      // mode 3 never falls through into mode 4.
      dispatch:
      switch (this.mode) {
         case 0 :
            // Ignore clicks that come within 500 ms of the previous one
            throttled:
            if (System.currentTimeMillis() - ((ChargingAnimationActivity)this.target).lastSeenTime >= 500L) {
               ((ChargingAnimationActivity)this.target).lastSeenTime = System.currentTimeMillis();

               // Two ids share the skip refresh on the charging screen, one other id opens the ad
               // helper with the product price, and all remaining ids are ignored. Any exception
               // in these steps is printed rather than propagated.
               try {
                  int id = view.getId();
                  if (id != 2131362097) {
                     if (id == 2131362175) {
                        // The ad helper opens only when AdHelper.canShow allows it and both the
                        // helper and the billing source exist. A missing billing source skips it
                        // silently.
                        if (AdHelper.canShow(((ChargingAnimationActivity)this.target))) {
                           AdHelper menuHelper = ((ChargingAnimationActivity)this.target).adHelper;
                           if (menuHelper != null) {
                              BillingDataSource billing = ((ChargingAnimationActivity)this.target).billingDataSource;
                              if (billing != null) {
                                 menuHelper.show(billing.getProductPrice());
                              }
                              break throttled;
                           }
                        }
                        break throttled;
                     }

                     if (id != 2131363813) {
                        break throttled;
                     }
                  }

                  ((ChargingAnimationActivity)this.target).chargingScreen.refreshForSkip(true);
                  break throttled;
               } catch (Exception e) {
                  e.printStackTrace();
                  break throttled;
               }
            }
            break;
         case 1 :
            // Same 500 ms throttle as mode 0, but it uses the settings screen's own timestamp.
            if (System.currentTimeMillis() - ((SettingActivity)this.target).timestamp >= 500L) {
               ((SettingActivity)this.target).timestamp = System.currentTimeMillis();
               int id = view.getId();
               // The launcher handles mail, store and share. Each of those launches is followed by
               // setAppOpenAdAllowed(false).
               ActivityResultLauncher launcher = ((SettingActivity)this.target).overlayPermissionLauncher;
               // Holds the new preference value in the switch cases, which is always the opposite
               // of the switch's current state.
               boolean enabled;
               switch (id) {
                  // Opens the update screen, then applies a custom pair of transition animations.
                  case 2131361968:
                     startActivitySafely(((SettingActivity)this.target), new Intent(((SettingActivity)this.target).getApplicationContext(), CheckUpdateActivity.class));
                     ((SettingActivity)this.target).overridePendingTransition(2130772056, 2130771997);
                     return;
                  // Turns on both the plug-in and unlock animations in one step, setting both
                  // switches and both preference keys to true.
                  case 2131361974:
                     ((SettingActivity)this.target).setAnimEnabled(true);
                     ((SettingActivity)this.target).plugInAnimSwitch.setCheckedNoEvent(true);
                     ((SettingActivity)this.target).unlockAnimSwitch.setCheckedNoEvent(true);
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN", true);
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK", true);
                     return;
                  case 2131361980:
                     // Ignored while flag is set, which matches the back-press rule for this
                     // screen.
                     if (((SettingActivity)this.target).flag) {
                        return;
                     }

                     ((SettingActivity)this.target).finish();
                     return;
                  // pendingNavTarget records the destination: 2 here, and 1 for the similar button
                  // below. When shouldShowAds is true, the scroll runnable is posted after 100 ms.
                  // Otherwise flag is set and the interstitial is shown with a DispatchListener on
                  // this activity.
                  case 2131361981:
                     ((SettingActivity)this.target).pendingNavTarget = 2;
                     if (AppUtils.shouldShowAds(((SettingActivity)this.target))) {
                        // The Handler is created on first use and reused afterwards.
                        if (((SettingActivity)this.target).handler == null) {
                           ((SettingActivity)this.target).handler = new Handler();
                        }

                        ((SettingActivity)this.target).handler.postDelayed(((SettingActivity)this.target).scrollRunnable, 100L);
                        return;
                     }

                     ((SettingActivity)this.target).flag = true;
                     AdmobInterHelper.getInstance().showInterstitial(new DispatchListener(((SettingActivity)this.target), 14));
                     return;
                  case 2131362014:
                     // Builds a SENDTO mail intent with a subject taken from resources and starts
                     // it through the result launcher rather than startActivity.
                     Intent mailIntent = new Intent("android.intent.action.SENDTO");
                     mailIntent.setData(Uri.parse("mailto:support@app.example"));
                     mailIntent.putExtra("android.intent.extra.SUBJECT", ((SettingActivity)this.target).getString(2131951898));
                     launcher.launch(mailIntent);
                     AppUtils.setAppOpenAdAllowed(false);
                     ((SettingActivity)this.target).overridePendingTransition(2130772056, 2130771989);
                     return;
                  case 2131362015:
                     ((SettingActivity)this.target).animController.show(true);
                     AppUtils.setAppOpenAdAllowed(false);
                     return;
                  case 2131362025:
                     // The switch is flipped by hand. If it was on, checked is true, so the key is
                     // stored false, the switch is shown off and the method returns. If it was
                     // off, the key becomes true, the switch is shown on and
                     // overlayDialog.show(false) runs.
                     boolean checked;
                     if (((SettingActivity)this.target).historySwitch.isChecked()) {
                        checked = true;
                     } else {
                        checked = false;
                     }

                     ChargingDatabase historyPrefs = ((SettingActivity)this.target).prefs;
                     if (checked) {
                        enabled = false;
                     } else {
                        enabled = true;
                     }

                     historyPrefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", enabled);
                     ((SettingActivity)this.target).historySwitch.setCheckedNoEvent(checked ^ true);

                     if (checked) {
                        return;
                     }

                     ((SettingActivity)this.target).overlayDialog.show(false);
                     return;
                  case 2131362073:
                     // Same toggle pattern as the history switch, but the new value is also
                     // written to fontConfig. apply updates memory at once and disk later, so
                     // reads of those preferences already see it. FontManager then reloads its
                     // flag from its own prefs, defaulting to false, and the labels are redrawn.
                     if (((SettingActivity)this.target).systemFontSwitch.isChecked()) {
                        checked = true;
                     } else {
                        checked = false;
                     }

                     ChargingDatabase fontPrefs = ((SettingActivity)this.target).prefs;
                     if (checked) {
                        enabled = false;
                     } else {
                        enabled = true;
                     }

                     fontPrefs.setStaticBoolean("KEY_SYSTEM_FONT", enabled);
                     ((SettingActivity)this.target).systemFontSwitch.setCheckedNoEvent(checked ^ true);
                     ((SettingActivity)this.target).fontConfigEditor = ((SettingActivity)this.target).fontConfig.edit();
                     ((SettingActivity)this.target).fontConfigEditor.putBoolean("KEY_SYSTEM_FONT", checked ^ true);
                     ((SettingActivity)this.target).fontConfigEditor.apply();
                     FontManager fontHelper = ((SettingActivity)this.target).fontHelper;
                     fontHelper.useSystemFont = fontHelper.prefs.getBoolean("KEY_SYSTEM_FONT", false);
                     ((SettingActivity)this.target).updateLabels();
                     return;
                  case 2131362126:
                     // Same toggle as the history switch. Turning monitoring on opens
                     // overlayDialog with true instead of false.
                     if (((SettingActivity)this.target).monitorSwitch.isChecked()) {
                        checked = true;
                     } else {
                        checked = false;
                     }

                     ChargingDatabase monitorPrefs = ((SettingActivity)this.target).prefs;
                     if (checked) {
                        enabled = false;
                     } else {
                        enabled = true;
                     }

                     monitorPrefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", enabled);
                     ((SettingActivity)this.target).monitorSwitch.setCheckedNoEvent(checked ^ true);
                     if (checked) {
                        return;
                     }

                     ((SettingActivity)this.target).overlayDialog.show(true);
                     return;
                  case 2131362127:
                     // Expands or collapses rateView and swaps proImage between two drawables to
                     // match the new state.
                     if (((SettingActivity)this.target).rateView.getVisibility() == View.VISIBLE) {
                        ((SettingActivity)this.target).rateView.setVisibility(View.GONE);
                        ((SettingActivity)this.target).proImage.setImageResource(2131231232);
                        return;
                     }

                     ((SettingActivity)this.target).rateView.setVisibility(View.VISIBLE);
                     ((SettingActivity)this.target).proImage.setImageResource(2131231231);
                     return;
                  // Enables only the plug-in animation and leaves the unlock key as it is.
                  case 2131362133:
                     ((SettingActivity)this.target).setAnimEnabled(true);
                     ((SettingActivity)this.target).plugInAnimSwitch.setCheckedNoEvent(true);
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN", true);
                     return;
                  case 2131362134:
                     startActivitySafely(((SettingActivity)this.target), new Intent(((SettingActivity)this.target).getApplicationContext(), PolicyActivity.class));
                     ((SettingActivity)this.target).overridePendingTransition(2130772056, 2130771997);
                     return;
                  case 2131362150:
                     ((SettingActivity)this.target).pendingNavTarget = 1;
                     if (AppUtils.shouldShowAds(((SettingActivity)this.target))) {
                        if (((SettingActivity)this.target).handler == null) {
                           ((SettingActivity)this.target).handler = new Handler();
                        }

                        ((SettingActivity)this.target).handler.postDelayed(((SettingActivity)this.target).scrollRunnable, 100L);
                        return;
                     }

                     ((SettingActivity)this.target).flag = true;
                     AdmobInterHelper.getInstance().showInterstitial(new DispatchListener(((SettingActivity)this.target), 14));
                     return;
                  case 2131362152:
                     launcher.launch(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                     AppUtils.setAppOpenAdAllowed(false);
                     ((SettingActivity)this.target).overridePendingTransition(2130772056, 2130771997);
                     return;
                  // Flips the stored flag: a false KEY_TEMP_UNIT_C becomes true and a true one
                  // becomes false, and then the unit views are refreshed.
                  case 2131362154:
                     ChargingDatabase unitPrefs = ((SettingActivity)this.target).prefs;
                     boolean celsius;
                     if (!unitPrefs.getStaticBoolean("KEY_TEMP_UNIT_C")) {
                        celsius = true;
                     } else {
                        celsius = false;
                     }

                     unitPrefs.setStaticBoolean("KEY_TEMP_UNIT_C", celsius);
                     ((SettingActivity)this.target).updateTempUnitViews();
                     return;
                  case 2131362157:
                     // Shares a plain-text message whose body is the store page URL built from
                     // this package name.
                     Intent shareIntent = new Intent("android.intent.action.SEND");
                     shareIntent.setType("text/plain");
                     shareIntent.putExtra("android.intent.extra.SUBJECT", "I love this app");
                     shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + ((SettingActivity)this.target).getPackageName());
                     launcher.launch(shareIntent);
                     AppUtils.setAppOpenAdAllowed(false);
                     ((SettingActivity)this.target).overridePendingTransition(2130772056, 2130771989);
                     return;
                  // Enables only the unlock animation and leaves the plug-in key as it is.
                  case 2131362171:
                     ((SettingActivity)this.target).setAnimEnabled(true);
                     ((SettingActivity)this.target).unlockAnimSwitch.setCheckedNoEvent(true);
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK", true);
                     return;
                  // These two ids set the unit directly instead of toggling it: this one stores
                  // true and the next stores false.
                  case 2131363856:
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_TEMP_UNIT_C", true);
                     ((SettingActivity)this.target).updateTempUnitViews();
                     return;
                  case 2131363857:
                     ((SettingActivity)this.target).prefs.setStaticBoolean("KEY_TEMP_UNIT_C", false);
                     ((SettingActivity)this.target).updateTempUnitViews();
                     return;
                  // Unknown ids are ignored. Throttled clicks skip the whole block and do nothing.
                  default:
                     return;
               }
            }
            break;
         case 2 :
            // Picker field e is checked: 2 leads to c(1), 1 leads to c(2), and any other value
            // leaves the picker untouched.
            com.google.android.material.datepicker.n_2 picker = (com.google.android.material.datepicker.n_2)this.target;
            int selector = picker.e;
            if (selector == 2) {
               picker.c(1);
               break;
            } else {
               if (selector == 1) {
                  picker.c(2);
                  break;
               }
               break;
            }
         case 3 :
            int viewId = view.getId();
            AntiTheftActivity antiTheft = (AntiTheftActivity)this.target;
            switch (viewId) {
               // The two option buttons are exclusive. This one gets the selected background and
               // colour, the other gets the unselected pair, and COLUMN_ANTI_THEFT_ALWAYS is
               // stored true. The next case mirrors this with false.
               case 2131361972:
                  antiTheft.alwaysBtn.setBackgroundResource(2131231050);
                  antiTheft.alwaysText.setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099845));
                  antiTheft.alertBtn.setBackgroundResource(2131231040);
                  antiTheft.alertText.setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099857));
                  antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS", true);
                  // Both buttons are invalidated so their swapped backgrounds redraw together.
                  antiTheft.alwaysBtn.invalidate();
                  antiTheft.alertBtn.invalidate();
                  break dispatch;
               case 2131361973:
                  antiTheft.alwaysBtn.setBackgroundResource(2131231040);
                  antiTheft.alwaysText.setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099857));
                  antiTheft.alertBtn.setBackgroundResource(2131231050);
                  antiTheft.alertText.setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099845));
                  antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS", false);
                  antiTheft.alwaysBtn.invalidate();
                  antiTheft.alertBtn.invalidate();
                  break dispatch;
               case 2131361976:
                  // Toggles COLUMN_ANTI_THEFT_ENABLE, then sets the switch and the status label's
                  // text and colour from the new value.
                  if (antiTheft.settings.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", false);
                     antiTheft.enableBt.setCheckedNoEvent(false);
                     ((TextView)antiTheft.findViewById(2131363295)).setText(2131951839);
                     ((TextView)antiTheft.findViewById(2131363295)).setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099845));
                  } else {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
                     antiTheft.enableBt.setCheckedNoEvent(true);
                     ((TextView)antiTheft.findViewById(2131363295)).setText(2131951879);
                     ((TextView)antiTheft.findViewById(2131363295)).setTextColor(ContextCompat.getColor(antiTheft.getApplicationContext(), 2131099801));
                  }
                  break dispatch;
               case 2131361980:
                  AntiTheftActivity.handleBack(antiTheft);
                  break dispatch;
               // The close button steps back once. With pattern input present it only resets the
               // pattern. In the return-to-pattern state it leaves that state and shows the
               // pattern. Otherwise it finishes the activity.
               case 2131362013:
                  if (antiTheft.hasPatternInput) {
                     antiTheft.resetPattern();
                  } else if (antiTheft.returnToPattern) {
                     antiTheft.returnToPattern = false;
                     antiTheft.setPatternVisible(true);
                  } else {
                     antiTheft.finish();
                  }
                  break dispatch;
               // Confirms a pattern. In the return-to-pattern state, a locked pattern in mode 4
               // stores "pass_" plus savedKey and shows the pattern. In the normal state, a locked
               // pattern in mode 2 stores the key, enables anti-theft and refreshes the options.
               // An unlocked pattern only animates statusText, and a locked one in the other mode
               // does nothing.
               case 2131362054:
                  if (antiTheft.returnToPattern) {
                     if (antiTheft.patternLocked) {
                        if (antiTheft.antiTheftMode != 4) {
                           break dispatch;
                        }

                        antiTheft.returnToPattern = false;
                        antiTheft.settings.setStaticString("COLUMN_ANTI_THEFT_PASS", "pass_" + antiTheft.savedKey);
                        antiTheft.setPatternVisible(true);
                        break dispatch;
                     }

                     antiTheft.statusText.startAnimation(antiTheft.fadeInAnimation);
                     break dispatch;
                  } else if (antiTheft.patternLocked) {
                     if (antiTheft.antiTheftMode != 2) {
                        break dispatch;
                     }

                     antiTheft.settings.setStaticString("COLUMN_ANTI_THEFT_PASS", "pass_" + antiTheft.savedKey);
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
                     antiTheft.updateOptionButtons();
                     antiTheft.setPatternVisible(true);
                     antiTheft.refreshSettingsUi();
                     break dispatch;
                  } else {
                     antiTheft.statusText.startAnimation(antiTheft.fadeInAnimation);
                     break dispatch;
                  }
               case 2131362071:
                  // Flips the fingerprint switch with setChecked rather than setCheckedNoEvent and
                  // writes no preference here.
                  antiTheft.fingerprintBt.setChecked(antiTheft.fingerprintBt.isChecked() ^ true);
                  break dispatch;
               case 2131362072:
                  // Toggles the flash setting and mirrors the new value on its switch.
                  if (antiTheft.settings.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH")) {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH", false);
                     antiTheft.flashBt.setCheckedNoEvent(false);
                  } else {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH", true);
                     antiTheft.flashBt.setCheckedNoEvent(true);
                  }
                  break dispatch;
               case 2131362103:
                  // Builds a bottom sheet through PermissionDialogs, as ActivityRunnable does, but
                  // tapping outside closes this one. If no window or inflater is available,
                  // nothing is shown.
                  PermissionDialogs dialogs = antiTheft.permissionDialogs;
                  dialogs.dialog = new LifecycleDialog(dialogs.activity);
                  dialogs.dialog.requestWindowFeature(1);
                  if (dialogs.dialog.getWindow() != null) {
                     LayoutInflater inflater = (LayoutInflater)dialogs.activity.getSystemService("layout_inflater");
                     if (inflater != null) {
                        View dialogView = inflater.inflate(2131558482, null, false);
                        dialogs.dialog.setCanceledOnTouchOutside(true);
                        dialogs.dialog.setContentView(dialogView);
                        dialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialogs.dialog.getWindow().setLayout(-1, -2);
                        dialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialogs.dialog.getWindow().setWindowAnimations(2132017445);
                        FrameLayout actionButton = (FrameLayout)dialogView.findViewById(2131362129);
                        dialogView.findViewById(2131363651).setSelected(true);

                        FontManager fonts = dialogs.fontManager;
                        fonts.applyBold((TextView)dialogView.findViewById(2131363651));
                        fonts.applyRegular((TextView)dialogView.findViewById(2131363397));
                        fonts.applyBold((TextView)dialogView.findViewById(2131363565));
                        // The action button delegates to DialogActionListener with code 2.
                        actionButton.setOnClickListener(new DialogActionListener(dialogs, 2));
                        dialogs.dialog.show();
                        break dispatch;
                     }
                  }
                  break dispatch;
               case 2131362131:
                  AntiTheftActivity.showUnlockTransition(antiTheft);
                  break dispatch;
               case 2131362597:
                  // Enters the pattern-change flow. Setting mode 4 and returnToPattern means the
                  // confirm button later takes its mode-4 branch. The views then switch from
                  // unlock to pattern, and any partial input is reset.
                  antiTheft.antiTheftMode = 4;
                  antiTheft.returnToPattern = true;
                  antiTheft.patternView.setVisibility(View.VISIBLE);
                  antiTheft.setPatternVisible(false);
                  antiTheft.unlockView.setVisibility(View.GONE);
                  antiTheft.patternPanel.setVisibility(View.VISIBLE);
                  antiTheft.resetPattern();
                  break dispatch;
               case 2131362599:
                  // Toggles the vibrate setting and mirrors the new value on its switch.
                  if (antiTheft.settings.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE")) {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE", false);
                     antiTheft.vibrateBt.setCheckedNoEvent(false);
                  } else {
                     antiTheft.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE", true);
                     antiTheft.vibrateBt.setCheckedNoEvent(true);
                  }
                  break dispatch;
               default:
                  break dispatch;
            }
         case 4 :
            DoubleClickDetector detector = (DoubleClickDetector)this.target;
            // Moves the last click time into previousClickTime before recording now, so the
            // detector holds the two latest click times. For example, clicks at 1000 and 1250 ms
            // leave 1000 and 1250.
            detector.previousClickTime = detector.lastClickTime;
            detector.lastClickTime = System.currentTimeMillis();
            break;
         default:
            ((PrivacyPrompt)this.target).privacyHandler.showPrivacyActivity();
            break;
      }

   }

   /**
    * General constructor. The mode must match the target's type as listed on the mode field.
    */
   public ClickHandler(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * Starts the intent from the given context after a log call. A null intent is ignored, and any
    * exception from startActivity propagates to the caller.
    */
   public static void startActivitySafely(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      context.startActivity(intent);
   }
}
