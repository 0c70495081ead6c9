/*
 * Runs the anti-theft identity check with whichever platform API fits the device. Below SDK 28 the
 * constructor fetches a FingerprintManager; from 28 on it builds a BiometricPrompt whose results
 * arrive on the activity's main executor. authenticate checks isAvailable first and returns
 * quietly when it is false. Results go to BiometricAuthCallback or FingerprintAuthCallback, which
 * report to dialogHolder: success shows the indicator, a failed match restarts its animation, and
 * error code 7 flags the activity and starts its unlock transition.
 */
package app.chart.style2;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.battery.detail.AntiTheftVolumeListener;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class AntiTheftAuthenticator extends FingerprintManager.AuthenticationCallback {

    public final AntiTheftActivity activity;
    public BiometricPrompt biometricPrompt;
    public CancellationSignal cancellationSignal;
    /**
     * Both callback classes read this field to deliver every result.
     */
    public final AntiTheftVolumeListener dialogHolder;
    public FingerprintManager fingerprintManager;

    public AntiTheftAuthenticator(AntiTheftActivity antiTheftActivity, AntiTheftVolumeListener antiTheftVolumeListener) {
        this.activity = antiTheftActivity;
        this.dialogHolder = antiTheftVolumeListener;
        if (Build.VERSION.SDK_INT < 28) {
            this.fingerprintManager = (FingerprintManager) antiTheftActivity.getSystemService(FingerprintManager.class);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.biometricPrompt = new BiometricPrompt(this.activity, ContextCompat.getMainExecutor(this.activity), new BiometricAuthCallback(this));
        }
    }

    public final boolean isAvailable() {
        if (Build.VERSION.SDK_INT >= 28) {
            // Only a status of 0 counts as available; any other status from BiometricManager makes
            // this return false.
            if (BiometricManager.from(this.activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == 0) {
                return true;
            }
        } else {
            FingerprintManager fingerprintManager = this.fingerprintManager;
            // The null check covers a device where the system service could not be fetched; both
            // detected hardware and at least one enrolled fingerprint are required.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && this.fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
        }
        return false;
    }

    public final void authenticate() {
        FingerprintAuthCallback fingerprintAuthCallback;
        if (!isAvailable()) {
            return;
        }
        // Each call replaces the stored signal with a new one, so an older scan can no longer be
        // stopped through this field.
        this.cancellationSignal = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= 28) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Fingerprint Authentication")
                    .setSubtitle("Use your fingerprint to authenticate")
                    .setNegativeButtonText("Cancel")
                    .setAllowedAuthenticators(15)
                    .build();
            this.biometricPrompt.authenticate(promptInfo);
            return;
        }
        // This line is reached only after isAvailable passed on the older branch, so
        // fingerprintManager is not null here.
        FingerprintManager fingerprintManager = this.fingerprintManager;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        fingerprintAuthCallback = new FingerprintAuthCallback(this);
        // With a null crypto object and a null handler, results arrive on the main looper.
        // cancellationSignal can stop this scan.
        fingerprintManager.authenticate(null, cancellationSignal, 0, fingerprintAuthCallback, null);
    }
}
