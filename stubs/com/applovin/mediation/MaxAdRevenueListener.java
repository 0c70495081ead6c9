// Stand-in for com.applovin.mediation.MaxAdRevenueListener: paid-impression callback; never
// called, as the stand-in ads show nothing.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
