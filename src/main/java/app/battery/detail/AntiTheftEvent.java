/*
 * Callback object of AntiTheftActivity for two moments. onResult runs after the interstitial step
 * and opens SoundPickerActivity with EXTRAS_PICK_SOUND_MODE 0, whatever the ad result.
 * onCountdownFinished shows alertIcon and starts the frame animation on its background.
 */
package app.battery.detail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import ads.AdResultCallback;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

/**
 * Two anti-theft events: the interstitial before the alarm-sound picker has closed (shown or not),
 * and the countdown before the alarm has run out.
 */
public final class AntiTheftEvent implements AdResultCallback {
    public final AntiTheftActivity activity;

    public AntiTheftEvent(AntiTheftActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the sound picker for the anti-theft alarm (mode 0), unless the screen is going away.
     */
    @Override
    public void onResult(boolean success) {
        // The ad can close after the user has left, so no activity is started from a screen that
        // is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Intent intent = new Intent(activity.getApplicationContext(), SoundPickerActivity.class);
            // Mode 0 is the first entry of the sound columns the picker saves to, the anti-theft
            // alarm sound.
            intent.putExtra("EXTRAS_PICK_SOUND_MODE", 0);
            activity.startActivity(intent);
        }
    }

    /**
     * The animated alarm icon takes the finished count's place.
     */
    public void onCountdownFinished() {
        activity.alertIcon.setVisibility(View.VISIBLE);
        // The background must be set first: the cast on the next line relies on it now being the
        // AnimationDrawable from alarm_animation.
        activity.alertIcon.setBackgroundResource(R.drawable.alarm_animation);
        ((AnimationDrawable) activity.alertIcon.getBackground()).start();
    }
}
