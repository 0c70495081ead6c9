/*
 * Callback that AntiTheftAuthenticator passes to FingerprintManager.authenticate below SDK 28; it
 * reports each outcome to the authenticator's dialogHolder the same way BiometricAuthCallback does
 * for the newer API.
 */
package app.chart.style2;

import android.hardware.fingerprint.FingerprintManager;

import app.battery.detail.AntiTheftVolumeListener;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final AntiTheftAuthenticator owner;

    public FingerprintAuthCallback(AntiTheftAuthenticator antiTheftAuthenticator) {
        this.owner = antiTheftAuthenticator;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        AntiTheftVolumeListener listener = this.owner.dialogHolder;
        // Only error code 7 has an effect: it sets authInProgress on the activity, then starts its
        // unlock transition.
        if (i == 7) {
            listener.activity.authInProgress = true;
            AntiTheftActivity.showUnlockTransition(listener.activity);
        } else {
            listener.getClass();
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        this.owner.dialogHolder.restartIndicatorAnimation();
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        // Help messages from the sensor are not shown anywhere.
        this.owner.dialogHolder.getClass();
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        this.owner.dialogHolder.showIndicator();
    }
}
