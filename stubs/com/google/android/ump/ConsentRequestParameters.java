// Stand-in for com.google.android.ump.ConsentRequestParameters: the (default) parameters of a
// consent-info update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
