// Stand-in for com.google.android.gms.ads.FullScreenContentCallback: events of a shown full-screen
// ad; never called, as the stand-in ads never load.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
