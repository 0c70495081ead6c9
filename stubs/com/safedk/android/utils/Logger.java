// Stand-in for com.safedk.android.utils.Logger (SafeDK): the SDK's debug log, passed to Log.d.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
