// Stand-in for com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar: its
// component factory (the R8-kept lambda) gives the analytics connector, which is the in-memory
// FirebaseAnalytics stand-in; the component container is not needed for that.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(Object container) {
        return FirebaseAnalytics.getInstance(null);
    }
}
