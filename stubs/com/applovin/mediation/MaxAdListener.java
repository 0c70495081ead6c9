// Stand-in for com.applovin.mediation.MaxAdListener: full-screen and banner ad callbacks of
// AppLovin MAX. The stand-in ads call only onAdLoadFailed.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
