/*
 * initialize hands back the shared RemoteConfig singleton, the same object on every call.
 */
package startup;

import android.content.Context;

import config.RemoteConfig;

/** Readies the app's remote settings before a screen fetches them. */
public final class AppInitializer {

    public static RemoteConfig initialize(Context context) {
        return RemoteConfig.getInstance();
    }
}
