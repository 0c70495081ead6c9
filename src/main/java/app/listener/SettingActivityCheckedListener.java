/*
 * Handles the switches on the settings screen, with the index picking the setting. Index 0 is the
 * master animation switch: it writes both the plug-in and unlock animation keys and sets both
 * child switches to match. Indices 1 and 2 are those child switches: turning one on enables the
 * animation, and turning one off disables it only if the other is also off. Indices 3 and 4 store
 * their flag and show the overlay dialog when turned on. Any other index toggles the system font
 * and redraws the labels.
 */
package app.listener;

import android.widget.CompoundButton;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;

import app.chart.style2.FontManager;

public final class SettingActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int index;
    private final SettingActivity activity;

    public SettingActivityCheckedListener(SettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        SettingActivity settingActivity = this.activity;
        switch (this.index) {
            case 0:
                // Writing both child keys keeps them equal to the master, so the either-on rule in
                // cases 1 and 2 gives the same answer afterwards.
                settingActivity.setAnimEnabled(z);
                settingActivity.prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN", z);
                settingActivity.prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK", z);
                settingActivity.unlockAnimSwitch.setCheckedNoEvent(z);
                settingActivity.plugInAnimSwitch.setCheckedNoEvent(z);
                break;
            case 1:
                settingActivity.prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN", z);
                // Example: plug-in turned off while unlock is stored true keeps the animation
                // enabled; with both off it is disabled.
                if (!z) {
                    if (!settingActivity.prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK")) {
                        settingActivity.setAnimEnabled(false);
                        break;
                    } else {
                        break;
                    }
                } else {
                    settingActivity.setAnimEnabled(true);
                    break;
                }

            case 2:
                settingActivity.prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK", z);
                if (!z) {
                    if (!settingActivity.prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN")) {
                        settingActivity.setAnimEnabled(false);
                        break;
                    } else {
                        break;
                    }
                } else {
                    settingActivity.setAnimEnabled(true);
                    break;
                }

            case 3:
                settingActivity.prefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", z);
                if (z) {
                    // The argument tells the dialog which switch opened it: true here, false for
                    // the history switch. Turning either switch off shows no dialog.
                    settingActivity.overlayDialog.show(true);
                    break;
                }
                break;
            case 4:
                settingActivity.prefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", z);
                if (z) {
                    settingActivity.overlayDialog.show(false);
                    break;
                }
                break;
            default:
                settingActivity.prefs.setStaticBoolean("KEY_SYSTEM_FONT", z);
                // The same flag goes into both prefs and the fontConfig store, and fontHelper
                // reads it back from its own prefs below.
                settingActivity.fontConfigEditor = settingActivity.fontConfig.edit();
                settingActivity.fontConfigEditor.putBoolean("KEY_SYSTEM_FONT", z);
                settingActivity.fontConfigEditor.apply();
                FontManager fontHelper = settingActivity.fontHelper;
                // apply() updates SharedPreferences in memory before it returns, so a read from
                // the same store sees the new value at once; a missing key gives false.
                fontHelper.useSystemFont = fontHelper.prefs.getBoolean("KEY_SYSTEM_FONT", false);
                // Labels are redrawn only after useSystemFont is refreshed, so they use the new
                // font choice.
                settingActivity.updateLabels();
                break;
        }
    }
}
