/*
 * A static holder of the app's SharedPreferences with typed read and write helpers, plus stateless
 * helpers for formatting, device checks, resource lookup and battery statistics. prefs must be
 * assigned before any pref method runs, because each one dereferences it directly. Writes use
 * apply, so they reach memory at once and disk later. The many premium and ad checks all read the
 * same is_pro flag that setPro writes.
 */
package app.helpers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Window;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import ads.AppOpenLifecycleManager;
import config.RemoteConfig;
import model.SampleRecord;
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;

/**
 * The app's preference store (prefs, set by MyApplication) and small helpers shared by the screens.
 */
public final class AppUtils {
    /**
     * Null until assigned; every pref getter and setter below throws NullPointerException if
     * called first.
     */
    public static SharedPreferences prefs;
    /** Names of view ids that BaseAdActivity looks for in each screen. */
    public static HashSet<String> keySet = new HashSet<>();

    private static final String KEY_PRO = "is_pro";

    public static boolean getBooleanPref(String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public static void putBooleanPref(String key, boolean value) {
        // apply returns at once, and a read right after already sees the new value from memory.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putStringPref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored string, or null when the key was never written. */
    public static String ensureStringPref(String key) {
        return prefs.getString(key, null);
    }

    /** The stored string; a missing key is first written with def. */
    public static String getOrInitString(String key, String def) {
        // The first call persists def, so later calls return that stored value even when they pass
        // a different def.
        if (!prefs.contains(key)) putStringPref(key, def);
        return prefs.getString(key, def);
    }

    /**
     * The argument order is value first, then key, unlike putBooleanPref and putStringPref.
     */
    public static void putIntPref(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public static int getIntPref(String key) {
        // A missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    /** The stored int; a missing key is first written with def. */
    public static int getIntPrefOrPut(String key, int def) {
        // For example, a first call with def 5 stores 5, and a later call with def 9 still returns
        // 5.
        if (!prefs.contains(key)) putIntPref(def, key);
        return prefs.getInt(key, def);
    }

    public static void putLongPref(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putFloatPref(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public static float getFloatPref(String key) {
        return prefs.getFloat(key, 0f);
    }

    /** No date has been recorded yet (MyApplication records one on every start). */
    public static boolean isFirstLaunch() {
        return ensureStringPref("current_date_pref") == null;
    }

    /** Pro: a purchase was recorded; ads are off for a pro user. */
    public static void setPro(boolean pro) {
        putBooleanPref(KEY_PRO, pro);
    }

    /** True when ads are to be left out (the user is pro); callers hide their ad views then. */
    public static boolean shouldShowAds(Context context) {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isPremium(Context context) {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isPremiumUser() {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isPurchased() {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isAdFree() {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isAdsRemoved() {
        return getBooleanPref(KEY_PRO);
    }

    public static boolean isAdDisabled() {
        return getBooleanPref(KEY_PRO);
    }

    /**
     * false before the app sends the user to an outside screen, so no app-open ad shows on the way
     * back; true again when the app's screen resumes.
     */
    public static void setAppOpenAdAllowed(boolean allowed) {
        // Does nothing when the manager has not been created yet, so a call made that early has no
        // effect.
        if (AppOpenLifecycleManager.instance != null) {
            // The manager's flag is the inverse: allowed false sets do-not-show to true.
            AppOpenLifecycleManager.instance.setDoNotShowAdsTemp(!allowed);
        }
    }

    public static boolean isFeatureEnabled(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasNotificationPermission(Context context) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions count as
        // granted without asking.
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /** Do-not-disturb (notification policy) access. */
    public static boolean hasDndAccess(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives false when the notification service is unavailable.
        return nm != null && nm.isNotificationPolicyAccessGranted();
    }

    /** Makers known to stop background work of apps on their own. */
    public static boolean isOemWithBatteryRestrictions() {
        // Lower-cased in the root locale so the device language cannot change the letters; a null
        // manufacturer becomes empty and matches nothing.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String oem : new String[]{"xiaomi", "huawei", "honor", "oppo", "vivo", "realme", "oneplus", "samsung", "meizu", "asus", "letv"}) {
            // contains rather than equals, so a maker string that holds one of the names among
            // other words still matches.
            if (maker.contains(oem)) return true;
        }
        return false;
    }

    /** Design capacity in mAh from the platform's power profile, 0 when it can't be read. */
    public static double getBatteryCapacity(Context context) {
        try {
            // Reflection on a hidden platform class; its absence, blocked access or a changed
            // constructor all end in the catch.
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            // The cast expects a Double; any other return type throws ClassCastException, which is
            // also caught.
            return (Double) profile.getMethod("getBatteryCapacity").invoke(instance);
        } catch (Throwable e) {
            // Catching Throwable also covers linkage errors, not just exceptions.
            return 0.0;
        }
    }

    /**
     * The Lottie animation at position pos of effect group group (the lists of
     * app.ellania.PanelTask): raw resource "anim_<group>_<pos + 1>".
     */
    public static int getStringResId(int group, int pos) {
        Context context = MyApplication.instance;
        // For example, group 3 and pos 0 look up raw resource anim_3_1. getIdentifier returns 0
        // when no such resource exists.
        return context.getResources().getIdentifier("anim_" + group + "_" + (pos + 1), "raw", context.getPackageName());
    }

    public static float celsiusToFahrenheit(float celsius) {
        // For example, 25 gives 25 * 9 / 5 + 32 = 77.
        return celsius * 9f / 5f + 32f;
    }

    /** value per hour over durationMs milliseconds. */
    public static double ratePerHour(double value, long durationMs) {
        // For example, 50 over 1,800,000 ms gives 100 per hour. A durationMs of 0 gives infinity
        // or NaN rather than an exception, since the math is done in double.
        return value * 3600000.0 / durationMs;
    }

    /** "1h 05m", or "5m" under an hour. */
    public static String formatDuration(long durationMs) {
        // Integer division truncates. 59,999 ms shows 0m, and 3,900,000 ms is 65 minutes, which
        // gives 1h 05m.
        long minutes = durationMs / 60000L;
        long hours = minutes / 60L;
        return hours > 0 ? String.format(Locale.getDefault(), "%dh %02dm", hours, minutes % 60L)
                : String.format(Locale.getDefault(), "%dm", minutes);
    }

    public static String formatTime(long time) {
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDayTime(long time) {
        return new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Whether start and end both fall on the calendar day of now. */
    public static boolean isSameDay(long now, long start, long end) {
        // Compares the keys from dayOf, so a time just past midnight in the device's time zone
        // counts as another day.
        return dayOf(now) == dayOf(start) && dayOf(now) == dayOf(end);
    }

    private static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Year times 1000 plus the day of the year, which is at most 366, is unique per day; the
        // 33rd day of year Y gives Y * 1000 + 33.
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
    }

    /** {min, max} of Long values; {0, 0} for none. */
    public static long[] getMinMaxLong(List<?> values) {
        // Without this check, an empty list would return Long.MAX_VALUE and Long.MIN_VALUE.
        if (values.isEmpty()) return new long[]{0L, 0L};
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (Object o : values) {
            // Any boxed number is accepted; a null or non-numeric element throws.
            long v = ((Number) o).longValue();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new long[]{min, max};
    }

    /** {min, max} of Float values; {0, 0} for none. */
    public static float[] getMinMaxFloat(List<?> values) {
        if (values.isEmpty()) return new float[]{0f, 0f};
        // The maximum starts at -MAX_VALUE, because Float.MIN_VALUE is the smallest positive
        // float, not the most negative one.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Object o : values) {
            float v = ((Number) o).floatValue();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new float[]{min, max};
    }

    /** Rounds a magnitude up to the next step of its size: 420 gives 500, 37 gives 40. */
    public static float roundToBucket(float value) {
        // The step grows by tens until value is below ten steps. For 420 the step goes 10, then
        // 100, and stops because 420 < 1000.
        float step = 10f;
        while (value >= step * 10f) step *= 10f;
        // ceil(4.2) * 100 = 500 for 420, and a value of 0 stays 0.
        return (float) Math.ceil(value / step) * step;
    }

    /** The smallest of the values that are not 0 (0 when all are). */
    public static float minNonZero(float a, float b, float c) {
        float min = 0f;
        for (float v : new float[]{a, b, c}) {
            // A min of 0 means nothing has been found yet, so the first non-zero value always
            // replaces it; for example, 0, 5 and 3 give 3.
            if (v != 0f && (min == 0f || v < min)) min = v;
        }
        return min;
    }

    public static float maxOfThree(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * {min, max} pairs of temperature, voltage, current, percent and power (W) over the samples;
     * all 0 for none.
     */
    public static float[] computeStats(List<?> samples) {
        // Layout {tMin, tMax, vMin, vMax, cMin, cMax, pMin, pMax, wMin, wMax}: index 2k holds the
        // minimum of value k and index 2k + 1 its maximum.
        float[] stats = new float[10];
        for (int i = 0; i < samples.size(); i++) {
            float[] v = values((SampleRecord) samples.get(i));
            for (int k = 0; k < 5; k++) {
                // The first sample seeds both bounds, so the zero fill is never taken for a
                // reading.
                if (i == 0 || v[k] < stats[2 * k]) stats[2 * k] = v[k];
                if (i == 0 || v[k] > stats[2 * k + 1]) stats[2 * k + 1] = v[k];
            }
        }
        return stats;
    }

    /** Averages of temperature, voltage, current, percent and power (W); all 0 for none. */
    public static float[] computeAverages(List<?> samples) {
        float[] avg = new float[5];
        for (Object o : samples) {
            float[] v = values((SampleRecord) o);
            // Each value is divided by the count as it is added, which gives the mean up to
            // rounding; an empty list never reaches the division.
            for (int k = 0; k < 5; k++) avg[k] += v[k] / samples.size();
        }
        return avg;
    }

    private static float[] values(SampleRecord r) {
        // Power is voltage times current over 1000; for example, voltage 4000 and current 500 give
        // 2000.
        return new float[]{r.temperature, r.voltage, r.current, r.percent, r.voltage * r.current / 1000f};
    }
}
