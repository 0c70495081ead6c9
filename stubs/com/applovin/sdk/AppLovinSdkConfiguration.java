// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration: the (empty) result handed to
// SdkInitializationListener when the stand-in SDK has initialised.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
