/*
 * Wraps two API 26 calls as static methods; calling either on an older device fails, so callers
 * must check the version first.
 */
package common;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Calls that exist only from API 26, kept apart so callers can check the version first.
 */
public final class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void requestPinAppWidget(AppWidgetManager manager, ComponentName provider) {
        // Null extras and callback: the system shows its own pin prompt and sends the app no
        // result.
        manager.requestPinAppWidget(provider, null, null);
    }
}
