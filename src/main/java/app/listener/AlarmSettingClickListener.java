/*
 * Handles taps on the alarm settings screen, with the index choosing the action. Index 0 closes
 * the screen. Indices 1, 3, 8, 9 and 11 store a number in unusedCounter (4, 5, 1, 2 and 3) and
 * then call loadNativeAd. The remaining indices toggle a stored boolean: each reads the
 * preference, inverts it, shows the result on the matching switch through setCheckedNoEvent, and
 * saves it. These toggles share their keys with the checked-change listener above.
 */
package app.listener;

import android.view.View;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;

public final class AlarmSettingClickListener implements View.OnClickListener {
    /**
     * Index 12 and any other value outside 0 to 11 fall to the default branch, which toggles the
     * plug-in alert.
     */
    private final int index;
    private final AlarmSettingActivity activity;

    public AlarmSettingClickListener(AlarmSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.finish();
                break;
            }
            case 1: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                // The counter is assigned before loadNativeAd is called, so the new value is
                // already in place while that call runs; indices 3, 8, 9 and 11 follow the same
                // order.
                alarmSettingActivity.unusedCounter = 4;
                alarmSettingActivity.loadNativeAd();
                break;
            }
            case 2: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                // The new state comes from the stored preference, not from the switch. Example:
                // stored false gives enabled true, so the switch is checked and true is saved. If
                // the switch had drifted from the preference, this brings it back in line.
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE");
                // The switch is updated first; the write on the next line is what persists the
                // change.
                alarmSettingActivity.unplugSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE", enabled);
                break;
            }
            case 3: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.unusedCounter = 5;
                alarmSettingActivity.loadNativeAd();
                break;
            }
            case 4: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE");
                alarmSettingActivity.fullReminderSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE", enabled);
                break;
            }
            case 5: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE");
                alarmSettingActivity.fullSnoozeSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SNOOZE", enabled);
                break;
            }
            case 6: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION");
                alarmSettingActivity.fullVibrationSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_REMINDER_VIBRATION", enabled);
                break;
            }
            case 7: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE");
                alarmSettingActivity.lowAlarmSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE", enabled);
                break;
            }
            case 8: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.unusedCounter = 1;
                alarmSettingActivity.loadNativeAd();
                break;
            }
            case 9: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.unusedCounter = 2;
                alarmSettingActivity.loadNativeAd();
                break;
            }
            case 10: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE");
                alarmSettingActivity.tempAlarmSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE", enabled);
                break;
            }
            case 11: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.unusedCounter = 3;
                alarmSettingActivity.loadNativeAd();
                break;
            }

            default: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                // Same read, invert, show and save steps as the other toggles, for the plug-in
                // alert key.
                boolean enabled = !alarmSettingActivity.prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE");
                alarmSettingActivity.pluginSwitch.setCheckedNoEvent(enabled);
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", enabled);
                break;
            }
        }
    }
}
