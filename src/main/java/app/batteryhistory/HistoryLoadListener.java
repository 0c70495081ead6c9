/*
 * Serves ActivityBatteryHistory both as the completion listener of a remote configuration task and
 * as an ad result callback. onComplete reads SHOW_AD_CHARGING and UPDATE_VERSION_CODE and stores
 * whether ads should show. It enables feature keys once when a newer version exists and requests a
 * native ad. onResult posts startRunnable after 200 ms and clears isAdLoading.
 */
package app.batteryhistory;

import common.PrefsHolder;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

import ads.AdmobInterHelper;

import ads.AdResultCallback;

public final class HistoryLoadListener implements OnCompleteListener, AdResultCallback {
    public final ActivityBatteryHistory history;

    public HistoryLoadListener(ActivityBatteryHistory history) {
        this.history = history;
    }

    @Override
    public void onResult(boolean success) {
        ActivityBatteryHistory activity = this.history;
        // When the activity is finishing or destroyed, nothing is posted and isAdLoading stays
        // set; the success flag is never read.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.historyHandler == null) {
                activity.historyHandler = new Handler();
            }

            activity.historyHandler.postDelayed(activity.startRunnable, 200L);
            activity.isAdLoading = false;
        }
    }


    @Override
    public void onComplete(Task task) {
        ActivityBatteryHistory activity = this.history;

        try {
            if (task.isSuccessful()) {
                activity.remoteConfig.fetch();
                boolean showAd = activity.remoteConfig.getBoolean("SHOW_AD_CHARGING");
                long latestVersionCode = activity.remoteConfig.getLong("UPDATE_VERSION_CODE");
                // Ads are wanted when the remote flag is on or the installed code is below the
                // remote one. For example, version 40 against 41 is out of date and stores true.
                boolean isUpToDate = activity.appVersionCode >= latestVersionCode;
                PrefsHolder prefs = activity.prefsHelper;
                if (prefs != null) {
                    SharedPreferences.Editor editor = ((SharedPreferences) prefs.preferences).edit();
                    editor.putBoolean("SHOW_AD_CHARGING", showAd || !isUpToDate);
                    editor.apply();
                }

                // Setting KEY_CHECK_NEW_FEATURE makes this block run only once, so later fetches
                // skip enabling the two keys.
                if (activity.historyStore != null & !isUpToDate && !activity.historyStore.getStaticBoolean("KEY_CHECK_NEW_FEATURE") && activity.prefsHelper != null && activity.prefsHelper.isReady()) {
                    activity.historyStore.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                    activity.historyStore.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                    activity.historyStore.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                }

                if (showAd || !isUpToDate) {
                    AdmobInterHelper.getInstance().loadNative(1, activity, "ActivityBatteryHistory", null, null, activity.findViewById(2131362197), 0, null);
                }
            }
        } catch (Exception e) {
        }

    }
}
