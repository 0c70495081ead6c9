// Stand-in for com.applovin.sdk.AppLovinSdkInitializationConfiguration: what the app passes to
// AppLovinSdk.initialize (the stand-in SDK needs neither the key nor the mediation provider).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkInitializationConfiguration {
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setMediationProvider(String provider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
