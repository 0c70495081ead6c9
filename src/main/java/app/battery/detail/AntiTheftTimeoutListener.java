package app.battery.detail;

import charging.ui.SeekListener;

import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import java.util.Locale;

import listeners.ValueListener;

/**
 * Stores the anti-theft timeout and shows it in seconds. Seek events are ignored. Also the pattern
 * view's gesture callback.
 */
public final class AntiTheftTimeoutListener implements ValueListener, SeekListener {
    public final AntiTheftActivity activity;

    @Override
    public void onSeekChanged(IndicatorSeekBar indicatorSeekBar) {
    }

    public AntiTheftTimeoutListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    /**
     * While a new pattern is set (modes 2 and 4) the first drawing is kept and an equal second one
     * locks it in for the confirm button; a drawing of under four dots, a second one that differs
     * or any drawing once locked only animates the status text. In the other modes the drawing is
     * checked against the stored COLUMN_ANTI_THEFT_PASS: a match unlocks as a fingerprint does
     * (dispatchCallback), a wrong one animates the status text and the alarm goes on.
     */
    @Override
    public void onGestureFinished(String pattern) {
        AntiTheftActivity activity = this.activity;
        if (activity.antiTheftMode == 2 || activity.antiTheftMode == 4) {
            if (pattern.length() < 4 || activity.patternLocked
                    || (activity.hasPatternInput && !pattern.equals(activity.savedPattern))) {
                activity.statusText.startAnimation(activity.fadeInAnimation);
            } else if (!activity.hasPatternInput) {
                activity.savedPattern = pattern;
                activity.hasPatternInput = true;
                activity.titleText.setText(R.string.pass_pattern_confirm);
            } else {
                activity.savedKey = pattern;
                activity.patternLocked = true;
                activity.centerButton.setBackgroundResource(R.drawable.circle_green);
            }
        } else if (("pass_" + pattern).equals(activity.settings.getStaticString("COLUMN_ANTI_THEFT_PASS"))) {
            activity.dispatchCallback.run();
        } else {
            activity.statusText.startAnimation(activity.fadeInAnimation);
        }
    }

    @Override
    public void onValueChanged(ProgressValue timeoutValue) {
        AntiTheftActivity activity = this.activity;
        activity.settings.setStaticInt(timeoutValue.amount, "COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
        // Values below 10 get a leading zero, so 5 shows as "05s" and 12 as "12s".
        if (timeoutValue.amount < 10) {
            activity.timeOutText.setText(String.format(Locale.getDefault(), "%d%ds", new Object[]{Integer.valueOf(0), Integer.valueOf(timeoutValue.amount)}));
        } else {
            activity.timeOutText.setText(String.format(Locale.getDefault(), "%ds", new Object[]{Integer.valueOf(timeoutValue.amount)}));
        }
    }
}
