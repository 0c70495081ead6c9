// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAd: the native-ad content type; the
// stand-in SDK never loads one.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
