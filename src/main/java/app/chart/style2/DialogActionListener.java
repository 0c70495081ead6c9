/*
 * Handles every button in the dialogs built by PermissionDialogs, using one listener class and an
 * integer code fixed at construction. Each code works on state held by its PermissionDialogs: the
 * current dialog, the pending brightness and timeout choices, and the host activity. Codes 7 and
 * 11 write a setting to the host SmartChargingActivity's SettingsPanel and its stored preferences,
 * then close the dialog. Code 3 leaves for a system settings screen. Any other code, such as the
 * 12 that PermissionDialogs.show wires up, closes the dialog and, on the settings screen, opens
 * its overlay-permission dialog.
 */
package app.chart.style2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import callback.DelayedTask;
import app.helpers.AppUtils;
import charging.ui.SettingsPanel;

import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

import java.util.Locale;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final PermissionDialogs holder;

    public DialogActionListener(PermissionDialogs holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogs dialogs = this.holder;
        switch (action) {
            case 0:
                Context activity = dialogs.activity;
                // 1000 is the value that code 7 saves and labels with the system-brightness
                // string; the pending value stays on PermissionDialogs until then, and this code
                // neither saves nor dismisses.
                if (dialogs.brightness == 1000) {
                    dialogs.icon.setColorFilter(activity.getResources().getColor(R.color.isb_thumb_normal));
                    dialogs.title.setTextColor(activity.getResources().getColor(R.color.isb_thumb_normal));
                    // Example: with brightness at 1000 and the slider at 40, a tap stores 40 and
                    // switches to the normal thumb color; a second tap sets it back to 1000 and to
                    // the darker yellow.
                    dialogs.brightness = dialogs.brightnessBar.getProgress();
                    return;
                } else {
                    dialogs.icon.setColorFilter(activity.getResources().getColor(R.color.darker_yellow));
                    dialogs.title.setTextColor(activity.getResources().getColor(R.color.darker_yellow));
                    dialogs.brightness = 1000;
                    return;
                }
            // Codes 1, 2, 4, 5, 6, 9 and 10 only close the dialog.
            case 1:
                dialogs.dialog.dismiss();
                return;
            case 2:
                dialogs.dialog.dismiss();
                return;
            case 3:
                Activity activity2 = dialogs.activity;
                try {
                    dialogs.dialog.dismiss();
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity2.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loggedStartActivity(activity2, intent);
                    // App-open ads are switched off once the settings screen is requested, and
                    // DelayedTask(6) is posted to run one second later on this thread's looper.
                    AppUtils.setAppOpenAdAllowed(false);
                    new Handler().postDelayed(new DelayedTask(6), 1000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                dialogs.dialog.dismiss();
                return;
            case 5:
                dialogs.dialog.dismiss();
                return;
            case 6:
                dialogs.dialog.dismiss();
                return;
            case 7:
                Activity activity3 = dialogs.activity;
                // Brightness is applied only on a SmartChargingActivity; on any other host the
                // click just closes the dialog.
                if (activity3 instanceof SmartChargingActivity) {
                    SmartChargingActivity smartChargingActivity = (SmartChargingActivity) activity3;
                    int i = dialogs.brightness;
                    SettingsPanel settingsPanel = smartChargingActivity.settingsApplier;
                    settingsPanel.brightnessLevel = i;
                    settingsPanel.preferences.setStaticInt(i, "KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                    // Example: 1000 shows the system-brightness string, while 40 is formatted as
                    // "40%" in the default locale.
                    if (settingsPanel.brightnessLevel == 1000) {
                        settingsPanel.alarmStatus.setText(R.string.system_brightness);
                    } else {
                        settingsPanel.alarmStatus.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(settingsPanel.brightnessLevel)));
                    }
                }
                dialogs.dialog.dismiss();
                return;
            case 8:
                Activity activity4 = dialogs.activity;
                // Each host screen hides its own animated content before the dialog closes; a
                // SmartChargingActivity does so only while its static currentState is 1.
                if (activity4 instanceof BatteryMonitorActivity) {
                    ((BatteryMonitorActivity) activity4).hideAnimatedPanel();
                } else if ((activity4 instanceof SmartChargingActivity) && SmartChargingActivity.currentState == 1) {
                    ((SmartChargingActivity) activity4).hideContentAnimated();
                }
                dialogs.dialog.dismiss();
                return;
            case 9:
                dialogs.dialog.dismiss();
                return;
            case 10:
                dialogs.dialog.dismiss();
                return;
            case 11:
                // Unlike code 7, this cast has no type check, so code 11 requires the host to be a
                // SmartChargingActivity and throws otherwise.
                SmartChargingActivity chargingActivity = (SmartChargingActivity) dialogs.activity;
                int radioValue = dialogs.timeoutIndex;
                SettingsPanel settingsPanel2 = chargingActivity.settingsApplier;
                // The raw choice index goes into soundModeIndex; the switch below turns it into
                // seconds for storage and into the label text.
                settingsPanel2.soundModeIndex = radioValue;
                // Index to seconds: 2 gives 30, 3 gives 60, 4 gives 120, 5 gives 300, 6 gives 600,
                // 7 gives 1800, and any other index, 0 and 1 included, gives 15. Values of 60 or
                // more use the unit string with the seconds divided by 60; for example, index 5
                // stores 300 and formats 5.
                switch (radioValue) {
                    case 2:
                        settingsPanel2.preferences.setStaticInt(30, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second), 30));
                        break;
                    case 3:
                        settingsPanel2.preferences.setStaticInt(60, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second_unit), 1));
                        break;
                    case 4:
                        settingsPanel2.preferences.setStaticInt(120, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second_unit), 2));
                        break;
                    case 5:
                        settingsPanel2.preferences.setStaticInt(300, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second_unit), 5));
                        break;
                    case 6:
                        settingsPanel2.preferences.setStaticInt(600, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second_unit), 10));
                        break;
                    case 7:
                        settingsPanel2.preferences.setStaticInt(1800, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second_unit), 30));
                        break;
                    default:
                        settingsPanel2.preferences.setStaticInt(15, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                        settingsPanel2.timeStatus.setText(String.format(Locale.getDefault(), settingsPanel2.activity.getString(R.string.string_timeout_second), 15));
                        break;
                }
                dialogs.dialog.dismiss();
                return;
            // Reached by any code not listed above, including the 12 set by
            // PermissionDialogs.show; the dialog is dismissed first, then a SettingActivity host
            // opens its overlay-permission dialog.
            default:
                dialogs.dialog.dismiss();
                Activity activity5 = dialogs.activity;
                if (activity5 instanceof SettingActivity) {
                    ((SettingActivity) activity5).showOverlayPermissionDialog();
                    return;
                }
                return;
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void loggedStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
