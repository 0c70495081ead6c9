// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus: the (empty) status
// that the stand-in MobileAds.initialize hands to its listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
