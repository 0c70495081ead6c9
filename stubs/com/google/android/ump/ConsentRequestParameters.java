// Stand-in for com.google.android.ump.ConsentRequestParameters: the parameters of a consent-info
// update (only the under-age tag).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tag) {
        this.tagForUnderAgeOfConsent = tag;
    }

    public static final class Builder {
        private boolean tag;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tag = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tag);
        }
    }
}
