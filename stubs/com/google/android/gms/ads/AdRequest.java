// Stand-in for com.google.android.gms.ads.AdRequest: an ad request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
