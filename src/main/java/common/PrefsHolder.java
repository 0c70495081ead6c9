/*
 * Opens the private AD_CONFIG preferences once and exposes them under three field names that all
 * point at the same object, so a write through one is seen through the others. The update check
 * compares the package's install and update times from PackageManager.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Holds the preferences where the screens keep what the remote settings said (SHOW_AD_CHARGING,
 * UPDATE_VERSION_CODE, UPDATE_STORE_URL) and tells whether this install was updated over an
 * older one. The callers name the preferences preferences, sharedPrefs or prefs.
 */
public final class PrefsHolder {
    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPrefs;
    public final SharedPreferences prefs;

    public PrefsHolder(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("AD_CONFIG", Context.MODE_PRIVATE);
        this.sharedPrefs = preferences;
        this.prefs = preferences;
    }

    /** True when the app was updated over an earlier install (not a fresh install). */
    public boolean isEnabled() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On a fresh install the two times are equal; any later update makes lastUpdateTime
            // larger.
            return info.lastUpdateTime > info.firstInstallTime;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isReady() {
        return isEnabled();
    }
}
