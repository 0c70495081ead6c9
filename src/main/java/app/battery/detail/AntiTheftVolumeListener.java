/*
 * Reacts to the anti-theft volume slider by saving the value under
 * COLUMN_ANTI_THEFT_SETTING_VOLUME, showing it as a number and switching volumeIcon between one
 * image at 0 and another above 0. It also drives lockIcon. showIndicator cancels a queued
 * countdownTick and schedules dispatchCallback 500 ms later. restartIndicatorAnimation acts only
 * when fingerprintAvailable, replays the fade and reschedules countdownTick one second out. Both
 * show lockIcon and hide lottieView.
 */
package app.battery.detail;

import android.view.View;
import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import java.util.Locale;

import listeners.ValueListener;

public final class AntiTheftVolumeListener implements ValueListener {
    public final AntiTheftActivity activity;

    @Override
    public void onSeekChanged(IndicatorSeekBar indicatorSeekBar) {
    }

    public AntiTheftVolumeListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(ProgressValue volumeValue) {
        AntiTheftActivity activity = this.activity;
        activity.settings.setStaticInt(volumeValue.amount, "COLUMN_ANTI_THEFT_SETTING_VOLUME");
        activity.volumeText.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(volumeValue.amount)}));
        if (volumeValue.amount == 0) {
            activity.volumeIcon.setImageResource(2131231302);
        } else {
            activity.volumeIcon.setImageResource(2131231334);
        }
    }

    public void showIndicator() {
        AntiTheftActivity activity = this.activity;
        activity.lockIcon.setImageResource(2131231234);
        // Removing countdownTick first stops a queued tick from still running after the switch to
        // dispatchCallback.
        activity.lockIcon.removeCallbacks(activity.countdownTick);
        activity.lockIcon.postDelayed(activity.dispatchCallback, 500);
        activity.lockIcon.setVisibility(View.VISIBLE);
        activity.lottieView.setVisibility(View.INVISIBLE);
    }

    public void restartIndicatorAnimation() {
        AntiTheftActivity activity = this.activity;
        if (activity.fingerprintAvailable) {
            activity.lockIcon.setImageResource(2131231233);
            activity.lockIcon.startAnimation(activity.fadeAnimation);
            // removeCallbacks drops any queued tick, so repeated calls leave a single pending
            // countdownTick instead of stacking them.
            activity.lockIcon.removeCallbacks(activity.countdownTick);
            activity.lockIcon.postDelayed(activity.countdownTick, 1000);
            activity.lockIcon.setVisibility(View.VISIBLE);
            activity.lottieView.setVisibility(View.INVISIBLE);
        }
    }
}
