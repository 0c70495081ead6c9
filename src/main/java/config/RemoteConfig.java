/*
 * A lazily created singleton answers every typed read from the static DEFAULTS map. Numbers must
 * be stored as Long (30L, not 30), since getLong checks instanceof Long; an Integer would read as
 * 0. The fetch methods return tasks that have already completed. The ParameterHandler is built
 * over an empty activated cache and the defaults, for readers that look values up through it.
 */
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configstore.ConfigCache;
import configstore.ParameterHandler;
import configstore.TaskResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The app's remote settings. No remote service is reachable, so every value comes from the
 * defaults that ship with the app (DEFAULTS); a key not listed reads as false, 0 or "".
 * A fetch completes at once, with nothing new to activate.
 */
public final class RemoteConfig {
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        // ads: on, served by AdMob; every load ends in the code's no-fill path on the stand-ins
        DEFAULTS.put("enable_ads", true);
        DEFAULTS.put("applovin_enable", false);
        DEFAULTS.put("applovin_enable_banner", false);
        DEFAULTS.put("applovin_enable_inter", false);
        DEFAULTS.put("applovin_enable_native", false);
        DEFAULTS.put("inter_distance", 30L);
        DEFAULTS.put("inter_distance_start", 0L);
        DEFAULTS.put("time_reload_native", 30L);
        DEFAULTS.put("time_reload_native_main", 30L);
        DEFAULTS.put("time_reload_native_rate", 30L);
        DEFAULTS.put("admob_invalid_native_click", 3L);
        DEFAULTS.put("applovin_total_click_per_session", 3L);
        DEFAULTS.put("admob_total_click_per_session", 3L);
        DEFAULTS.put("minute_disable_admob", 30L);
        DEFAULTS.put("open_waiting", 5L);
        DEFAULTS.put("margin_native_distance", 0L);
        // MyApplication: how many day changes are recorded
        DEFAULTS.put("count_change_pref", 3L);
        // premium screen: plans offered
        DEFAULTS.put("pro_key_enable", true);
        DEFAULTS.put("sub_key_week_enable", true);
        DEFAULTS.put("sub_key_month_enable", true);
        DEFAULTS.put("sub_key_year_enable", true);
        // no newer version is known
        DEFAULTS.put("UPDATE_VERSION_CODE", 0L);
    }

    private static RemoteConfig instance;

    /** Runs the settings tasks (FetchTask). */
    public final Executor executor = Runnable::run;
    public final FetchHandler fetchHandler = new FetchHandler();
    public FetchSettings settings = new FetchSettings();
    /** The same values for readers that look them up directly: nothing fetched is active, then the defaults. */
    public final ParameterHandler handler =
            new ParameterHandler(new ConfigCache(null), new ConfigCache(new TaskResult(new JSONObject(DEFAULTS))));

    /**
     * synchronized, so two threads asking at the same time still share one instance.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    /** Completes with false: nothing new was activated. */
    public Task<Object> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Activates fetched values: the shipped defaults are always active. */
    public boolean fetch() {
        return false;
    }

    public boolean getBoolean(String key) {
        Object v = DEFAULTS.get(key);
        // Only a stored Boolean counts: getBoolean("inter_distance") is false because that value
        // is a Long.
        return v instanceof Boolean && (Boolean) v;
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public long getLong(String key) {
        Object v = DEFAULTS.get(key);
        // A key stored as 30L reads 30; a Boolean key such as enable_ads reads 0.
        return v instanceof Long ? (Long) v : 0L;
    }

    public long getNumber(String key) {
        return getLong(key);
    }

    public String getString(String key) {
        Object v = DEFAULTS.get(key);
        // Any stored value becomes its text, so getString("enable_ads") is "true" and
        // getString("inter_distance") is "30"; only a missing key gives "".
        return v == null ? "" : String.valueOf(v);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public static final class FetchHandler {
        /** A fetch with no service: completes at once. */
        public Task<Void> fetch(long minimumFetchIntervalSeconds) {
            return Tasks.forResult(null);
        }
    }
}
