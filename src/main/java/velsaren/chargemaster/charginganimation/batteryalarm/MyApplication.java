/*
 * Sets up shared state once per process: it keeps the first instance in a static field, points
 * AppUtils.prefs at a private preferences file named after the app, and tracks today's date with a
 * change counter capped by remote config. It then seeds a default font size, clears the ad click
 * counters and creates the app-open ad manager. resetAdSession and resetAdCounters are static and
 * read AppUtils.prefs, so they only work after onCreate has assigned it.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import app.helpers.AppUtils;

import config.RemoteConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import ads.AppOpenLifecycleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;
    public AppOpenLifecycleManager adManager;
    /**
     * When admob_disable_session is set, the counters reset only once the remote
     * minute_disable_admob window has passed since the stored click time. Otherwise they reset
     * only when is is true. Any exception in the timed branch is swallowed and nothing is reset.
     */
    public static void resetAdSession(boolean is) {
        if (AppUtils.getBooleanPref("admob_disable_session")) {
            try {
                long mills = System.currentTimeMillis();
                // A missing click time is stored as 0, so the elapsed time is the whole epoch
                // value and is larger than any window.
                if (AppUtils.prefs == null || !AppUtils.prefs.contains("admob_time_click")) {
                    SharedPreferences.Editor editor = AppUtils.prefs.edit();
                    editor.putLong("admob_time_click", 0).commit();
                }
                // The window is minutes × 60000 ms. For example, 30 gives 1,800,000 ms, so a click
                // 20 minutes ago keeps the session disabled.
                if (mills - AppUtils.prefs.getLong("admob_time_click", 0) > RemoteConfig.getInstance().getNumber("minute_disable_admob") * 60000L) {
                    Log.i("ads.debug", "AdmobDisableSession = true -> Reset invalid click");
                    resetAdCounters();
                }
            } catch (Exception ignored) {
            }
        } else {
            if (is) {
                resetAdCounters();
            }
        }

    }

    public static void resetAdCounters() {
        AppUtils.putIntPref(0, "admob_total_click_per_session");
        AppUtils.putBooleanPref("admob_disable_session", false);
        AppUtils.putBooleanPref("admob_disable_session_temp", false);
        AppUtils.putLongPref(0L, "admob_time_click");
        AppUtils.putBooleanPref("applovin_disable_session", false);
        AppUtils.putLongPref(0L, "applovin_time_click");
        AppUtils.putIntPref(0, "applovin_total_click_per_session");
        AppUtils.putBooleanPref("show_iap_first", false);
    }
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed after the base context is attached and before other classes
        // load.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (instance == null) {
            instance = this;
        }
        // This must run before every AppUtils pref call below, including the one made by
        // resetAdSession.
        AppUtils.prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        try {
            String formattedDate;
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            formattedDate = sdf.format(currentDate);
            String currentDatePref = AppUtils.ensureStringPref("current_date_pref") == null ? "" : AppUtils.ensureStringPref("current_date_pref");
            // On a first run (empty stored date) or the same day, today's dd-MM-yyyy string is
            // simply stored. Only a change to a new day runs the counter.
            if (!formattedDate.equals(currentDatePref) && !currentDatePref.isEmpty()) {
                long maxCount = RemoteConfig.getInstance().getNumber("count_change_pref");
                // The counter starts at 1. With maxCount 3, two day changes move it to 3. After
                // that the stored date is no longer updated, so later days do nothing here.
                if (AppUtils.getIntPrefOrPut("count_change_pref", 1) < maxCount) {
                    AppUtils.putStringPref("current_date_pref", formattedDate);
                    // increase the change count
                    AppUtils.putIntPref(AppUtils.getIntPrefOrPut("count_change_pref", 1) + 1, "count_change_pref");
                    if (!AppUtils.isFirstLaunch()) {
                        AppUtils.putBooleanPref("show_first", false);
                    }
                }
            } else {
                AppUtils.putStringPref("current_date_pref", formattedDate);
            }
        } catch (Exception ignored){

        }

        AppUtils.keySet = new HashSet<>();
        int D_size = -1;
        // The value -1 marks "never set" and is replaced with the default size 4.
        if (AppUtils.getIntPrefOrPut("font_setting_size", D_size) == D_size) {
            AppUtils.putIntPref(4, "font_setting_size");
        }
        // Passing true forces the counters to clear on start when the session is not disabled.
        resetAdSession(true);
        if (adManager == null) {
            adManager = new AppOpenLifecycleManager(this);
        }
    }
}
