/*
 * Robolectric tests drive MyApplication's start-up work through the shared preference helpers in
 * AppUtils and the defaults in RemoteConfig. The helper clicked writes a full set of session
 * counters and flags that share one click time. Each test then runs MyApplication.resetAdSession
 * or a fresh onCreate, and assertCountersReset checks that every one of those values went back to
 * zero or false. All tests read and write the same preference store, so each case writes the
 * values it checks before running the code.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helpers.AppUtils;
import config.RemoteConfig;

/** What MyApplication does at each start: ad-session counters, day-change count, font size. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * One minute in milliseconds, used to place click times a given number of minutes in the past.
     */
    private static final long MINUTE = 60_000L;

    @Test
    public void disabledAdSessionResetsOnlyAfterMinuteDisableAdmob() {
        // The wait in minutes comes from the shipped setting, so the test follows whatever value
        // it has; numberSettingsReadByTheCodeHaveDefaults makes sure it is above zero. Example:
        // with a wait of 30, the first click is 29 minutes old and the second is 31 minutes old.
        long wait = RemoteConfig.getInstance().getNumber("minute_disable_admob");
        clicked(System.currentTimeMillis() - (wait - 1) * MINUTE);
        // The click is younger than the wait, so the session must stay as it is: the click count
        // stays 3 and the disable flag stays set.
        MyApplication.resetAdSession(true);
        assertEquals(3, AppUtils.getIntPref("admob_total_click_per_session"));
        assertTrue(AppUtils.getBooleanPref("admob_disable_session"));

        clicked(System.currentTimeMillis() - (wait + 1) * MINUTE);
        // A click older than the wait clears every counter even when false is passed, so the age
        // of the click decides this case.
        MyApplication.resetAdSession(false);
        assertCountersReset();
    }

    @Test
    public void activeAdSessionResetsOnEachStartOnly() {
        // The click is timed now, so no wait has passed, and only the disable flag is cleared to
        // mark an active session.
        clicked(System.currentTimeMillis());
        AppUtils.putBooleanPref("admob_disable_session", false);
        // resetAdSession alone keeps the counters of an active session; only the application's
        // onCreate clears them.
        MyApplication.resetAdSession(false);
        assertEquals(3, AppUtils.getIntPref("admob_total_click_per_session"));
        RuntimeEnvironment.getApplication().onCreate();
        assertCountersReset();
    }

    @Test
    public void startRecordsDayChangesUpToCountChangePrefAndKeepsFontSize() {
        // A fresh store gives a font size of 4; the test then writes 2 to show that a start keeps
        // a stored value instead of restoring the default.
        assertEquals(4, AppUtils.getIntPref("font_setting_size"));
        String today = AppUtils.ensureStringPref("current_date_pref");
        AppUtils.putIntPref(2, "font_setting_size");
        // A past date makes the start see a change of day: the start rewrites the date to today,
        // and the change count reads 2 afterwards.
        AppUtils.putStringPref("current_date_pref", "01-01-2000");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(today, AppUtils.ensureStringPref("current_date_pref"));
        assertEquals(2, AppUtils.getIntPref("count_change_pref"));
        assertEquals(2, AppUtils.getIntPref("font_setting_size"));

        // Once the count is at the shipped limit, a start leaves the old date in place and does
        // not count further, so count_change_pref never rises above that limit.
        int max = (int) RemoteConfig.getInstance().getNumber("count_change_pref");
        AppUtils.putIntPref(max, "count_change_pref");
        AppUtils.putStringPref("current_date_pref", "01-01-2000");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("01-01-2000", AppUtils.ensureStringPref("current_date_pref"));
        assertEquals(max, AppUtils.getIntPref("count_change_pref"));
    }

    /** Limits, waits and intervals that the code reads as numbers all ship with the app. */
    @Test
    public void numberSettingsReadByTheCodeHaveDefaults() {
        // Every listed key must give a positive number from RemoteConfig; the key is also the
        // assertion message, so a failure names it.
        for (String key : new String[]{"minute_disable_admob", "count_change_pref", "admob_total_click_per_session",
                "applovin_total_click_per_session", "admob_invalid_native_click", "inter_distance", "open_waiting",
                "time_reload_native", "time_reload_native_main", "time_reload_native_rate"}) {
            assertTrue(key, RemoteConfig.getInstance().getNumber(key) > 0);
        }
    }

    /**
     * Writes a click count of 3, the disable flags and the given click time for both the admob and
     * the applovin keys, and sets show_iap_first, so that a reset has something to clear.
     */
    private static void clicked(long time) {
        AppUtils.putIntPref(3, "admob_total_click_per_session");
        AppUtils.putBooleanPref("admob_disable_session", true);
        AppUtils.putBooleanPref("admob_disable_session_temp", true);
        AppUtils.putLongPref(time, "admob_time_click");
        AppUtils.putIntPref(3, "applovin_total_click_per_session");
        AppUtils.putBooleanPref("applovin_disable_session", true);
        AppUtils.putLongPref(time, "applovin_time_click");
        AppUtils.putBooleanPref("show_iap_first", true);
    }

    private static void assertCountersReset() {
        assertEquals(0, AppUtils.getIntPref("admob_total_click_per_session"));
        assertFalse(AppUtils.getBooleanPref("admob_disable_session"));
        assertFalse(AppUtils.getBooleanPref("admob_disable_session_temp"));
        // The raw long is read with -1 as the fallback, so a removed key fails the check instead
        // of passing as 0; the reset must write 0 itself.
        assertEquals(0L, AppUtils.prefs.getLong("admob_time_click", -1));
        assertEquals(0, AppUtils.getIntPref("applovin_total_click_per_session"));
        assertFalse(AppUtils.getBooleanPref("applovin_disable_session"));
        assertEquals(0L, AppUtils.prefs.getLong("applovin_time_click", -1));
        assertFalse(AppUtils.getBooleanPref("show_iap_first"));
    }
}
