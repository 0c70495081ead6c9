/*
 * Callback for SmartChargingActivity serving three sources. onRefresh opens the next screen, and
 * onResult restores device settings while the activity is still alive. onComplete reads remote
 * config values once a task succeeds. From them it stores whether charging ads should show, turns
 * on the charging monitor and history for an outdated version, and may call showViewResults.
 */
package app.battery.detail;

import android.content.SharedPreferences;

import charging.ui.ActionBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.AdResultCallback;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

public final class SmartChargingCallback implements ActionBinder, OnCompleteListener, AdResultCallback {
    public final SmartChargingActivity activity;

    public SmartChargingCallback(SmartChargingActivity smartActivity) {
        this.activity = smartActivity;
    }

    @Override
    public void onRefresh() {
        SmartChargingActivity.openNextScreen(this.activity);
    }

    @Override
    public void onResult(boolean isEmpty) {
        int actor = SmartChargingActivity.currentState;
        SmartChargingActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.restoreDeviceSettings();
        }
    }

    @Override
    public void onComplete(Task task) {
        int actor = SmartChargingActivity.currentState;
        SmartChargingActivity activity = this.activity;
        // An unsuccessful task leaves every setting untouched.
        if (task.isSuccessful()) {
            try {
                activity.remoteConfig.fetch();

                boolean showAd = activity.remoteConfig.getBoolean("SHOW_AD_CHARGING");
                long updateVersion = activity.remoteConfig.getLong("UPDATE_VERSION_CODE");
                // Compares the running versionCode with UPDATE_VERSION_CODE; e.g. 40 against 42 is
                // outdated, while 42 against 42 is current.
                boolean isLatestVersion = activity.versionCode >= updateVersion;

                if (activity.prefsHolder != null) {
                    // False only when the ad switch is off and the app is current; an outdated app
                    // always stores true.
                    boolean shouldShowAd = (!showAd && isLatestVersion) ? false : true;
                    SharedPreferences.Editor editor = ((SharedPreferences) activity.prefsHolder.sharedPrefs).edit();
                    editor.putBoolean("SHOW_AD_CHARGING", shouldShowAd);
                    editor.apply();
                }

                // KEY_CHECK_NEW_FEATURE is set in the same step, so this block doesn't repeat
                // while that flag stays true.
                if (!isLatestVersion && !activity.prefs.getStaticBoolean("KEY_CHECK_NEW_FEATURE") && activity.prefsHolder.isReady()) {
                    activity.prefs.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                    activity.prefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                    activity.prefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                }

                // Same condition as the stored flag, so results are shown exactly when true was
                // stored.
                if (showAd || !isLatestVersion) {
                    activity.showViewResults();
                }
            } catch (Exception e) {
                // Any exception from fetch or the reads is printed and swallowed, and the
                // remaining steps are skipped.
                e.printStackTrace();
            }
        }
    }
}
