/*
 * Holds the two caches in lookup order, activated before defaults, and does the logging for reads.
 * notifyListeners writes a debug line naming the key whenever an activated value is used. The
 * static logMissingValue writes a warning when no value of the requested type exists for a key.
 */
package configstore;

import android.util.Log;

/**
 * Where RemoteConfig's values are looked up: the activated (fetched) values first, then the
 * defaults that ship with the app.
 */
public final class ParameterHandler {
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;

    public ParameterHandler(ConfigCache activatedCache, ConfigCache defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    /** Reports that an activated value was read (no one subscribes to these reports here). */
    public void notifyListeners(String key, TaskResult result) {
        Log.d("FirebaseRemoteConfig", "Activated value used for key '" + key + "'.");
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
