/*
 * Keeps two level settings on the alarm screen at or above a floor: index 0 is the full-charge
 * reminder level with a floor of 50, and any other index is the temperature level with a floor of
 * 20. onValueChanged handles each value reported for the bar and clamps only what is saved and
 * shown. onSeekChanged handles the bar's own callback and also moves the bar back to the floor. A
 * value below the floor is replaced by the floor, and any value at or above it is kept unchanged,
 * since no upper limit is applied.
 */
package app.listener;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import listeners.ValueListener;
import progress.ProgressValue;

public final class AlarmSettingSeekListener implements ValueListener {
    /**
     * 0 selects the full-charge level; every other value selects the temperature level.
     */
    private final int index;
    private final AlarmSettingActivity activity;

    public AlarmSettingSeekListener(AlarmSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(ProgressValue info) {
        switch (this.index) {
            case 0: {
                int progress = info.amount;
                AlarmSettingActivity alarmSettingActivity = this.activity;
                // "> 49" matches the "< 50" test in onSeekChanged. Example: 30 becomes 50 for both
                // the stored and the shown value, 49 is the highest value clamped, and 50 passes
                // through unchanged.
                if (progress > 49) {
                    // prefs.setStaticInt takes the value first and the key second.
                    alarmSettingActivity.prefs.setStaticInt(progress, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    alarmSettingActivity.showFullRemindLevel(info.amount);
                    break;
                } else {
                    alarmSettingActivity.prefs.setStaticInt(50, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    alarmSettingActivity.showFullRemindLevel(50);
                    break;
                }
            }

            default: {
                int level = info.amount;
                AlarmSettingActivity alarmSettingActivity = this.activity;
                // Example: 15 is stored and shown as 20, while 20 and above are kept as is.
                if (level < 20) {
                    alarmSettingActivity.prefs.setStaticInt(20, "KEY_BATTERY_TEMP_LEVEL");
                    alarmSettingActivity.showTempLevel(20);
                    break;
                } else {
                    alarmSettingActivity.prefs.setStaticInt(level, "KEY_BATTERY_TEMP_LEVEL");
                    alarmSettingActivity.showTempLevel(info.amount);
                    break;
                }
            }
        }
    }

    @Override
    public final void onSeekChanged(IndicatorSeekBar indicatorSeekBar) {
        switch (this.index) {
            case 0:
                // On release the bar itself is also moved back to the floor. onValueChanged
                // corrects only the saved and shown value, so the thumb can still sit below it.
                if (indicatorSeekBar.getProgress() < 50) {
                    // Example: release at 35 moves the thumb to 50, and 50 is then saved and
                    // shown, so the bar, the stored value and the label agree.
                    this.activity.fullLevelSeekBar.setProgress(50.0f);
                    this.activity.prefs.setStaticInt(50, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullRemindLevel(50);
                    break;
                } else {
                    // At or above 50, the bar's own progress is saved and shown.
                    this.activity.prefs.setStaticInt(indicatorSeekBar.getProgress(), "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullRemindLevel(indicatorSeekBar.getProgress());
                    break;
                }

            default:
                // Same clamping for the temperature bar, with a floor of 20: release at 10 sets
                // the bar, the stored value and the label to 20.
                if (indicatorSeekBar.getProgress() < 20) {
                    this.activity.tempLevelSeekBar.setProgress(20.0f);
                    this.activity.prefs.setStaticInt(20, "KEY_BATTERY_TEMP_LEVEL");
                    this.activity.showTempLevel(20);
                    break;
                } else {
                    this.activity.prefs.setStaticInt(indicatorSeekBar.getProgress(), "KEY_BATTERY_TEMP_LEVEL");
                    this.activity.showTempLevel(indicatorSeekBar.getProgress());
                    break;
                }
        }
    }
}
