package app.battery.detail;

import charging.ui.SeekListener;

import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import java.util.Locale;

import listeners.ValueListener;

/**
 * Stores the anti-theft timeout and shows it in seconds. Seek events are ignored.
 */
public final class AntiTheftTimeoutListener implements ValueListener, SeekListener {
    public final AntiTheftActivity activity;

    @Override
    public void onSeekChanged(IndicatorSeekBar indicatorSeekBar) {
    }

    public AntiTheftTimeoutListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(ProgressValue timeoutValue) {
        AntiTheftActivity activity = this.activity;
        activity.settings.setInt(timeoutValue.amount, "COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
        // Values below 10 get a leading zero, so 5 shows as "05s" and 12 as "12s".
        if (timeoutValue.amount < 10) {
            activity.timeOutText.setText(String.format(Locale.getDefault(), "%d%ds", new Object[]{Integer.valueOf(0), Integer.valueOf(timeoutValue.amount)}));
        } else {
            activity.timeOutText.setText(String.format(Locale.getDefault(), "%ds", new Object[]{Integer.valueOf(timeoutValue.amount)}));
        }
    }
}
