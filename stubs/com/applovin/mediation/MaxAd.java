// Stand-in for com.applovin.mediation.MaxAd: the loaded-ad type of AppLovin MAX. The stand-in SDK
// never loads an ad, so no instance exists; the app reads these members in its revenue callbacks.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
