/*
 * Saves each alarm-settings switch's new checked state straight into a stored boolean preference,
 * with the index chosen at construction picking the key. Indices 0 to 8 each map to their own key,
 * and every other index writes the plug-in alert key. Only the preference is written here; the
 * switch already shows its new state. The click listener below toggles the same keys when a row is
 * tapped.
 */
package app.listener;

import android.widget.CompoundButton;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;

public final class AlarmSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Any value outside 0 to 8, including a negative one, reaches the default branch, so a wrong
     * index silently writes KEY_BATTERY_PLUGIN_ENABLE instead of failing.
     */
    private final int index;
    private final AlarmSettingActivity activity;

    public AlarmSettingCheckedListener(AlarmSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean ison) {
        switch (this.index) {
            case 0: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE", ison);
                break;
            }
            case 1: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE", ison);
                break;
            }
            case 2: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SNOOZE", ison);
                break;
            }
            case 3: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_REMINDER_VIBRATION", ison);
                break;
            }
            case 4: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SOUND", ison);
                break;
            }
            case 5: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE", ison);
                break;
            }
            case 6: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_LOW_SOUND", ison);
                break;
            }
            case 7: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE", ison);
                break;
            }
            case 8: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_SOUND", ison);
                break;
            }

            // Catches index 9 and every other value not listed above.
            default: {
                AlarmSettingActivity alarmSettingActivity = this.activity;
                alarmSettingActivity.prefs.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", ison);
                break;
            }
        }
    }
}
