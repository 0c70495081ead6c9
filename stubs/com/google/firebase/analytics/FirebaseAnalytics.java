// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: logEvent writes each event (name
// and parameters) to the log; nothing is sent.
// Field a stands for the SDK's (R8-named) measurement client; its zzy() is what logEvent does.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final Measurement a = new Measurement();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        a.zzy(name, params);
    }

    public static final class Measurement {
        public void zzy(String name, Bundle params) {
            Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
        }
    }

    public static final class Param {
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }
}
