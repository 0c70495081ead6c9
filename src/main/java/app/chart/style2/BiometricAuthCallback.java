/*
 * Forwards BiometricPrompt results to the authenticator's dialogHolder, using the same mapping
 * that FingerprintAuthCallback uses for the older API.
 */
package app.chart.style2;

import androidx.biometric.BiometricPrompt;

import app.battery.detail.AntiTheftVolumeListener;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final AntiTheftAuthenticator owner;

    public BiometricAuthCallback(AntiTheftAuthenticator antiTheftAuthenticator) {
        this.owner = antiTheftAuthenticator;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        AntiTheftVolumeListener listener = this.owner.dialogHolder;
        // Error code 7 marks authentication as in progress on the activity before starting its
        // unlock transition; every other code changes no state here.
        if (i == 7) {
            listener.activity.authInProgress = true;
            AntiTheftActivity.showUnlockTransition(listener.activity);
        } else {
            listener.getClass();
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // A rejected biometric only restarts the indicator animation.
        this.owner.dialogHolder.restartIndicatorAnimation();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        this.owner.dialogHolder.showIndicator();
    }
}
