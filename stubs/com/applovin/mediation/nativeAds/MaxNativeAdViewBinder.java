// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder: names the layout and view
// ids a native ad would be bound to; none is kept, as no ad is ever bound.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    public static final class Builder {
        public Builder(int layoutResourceId) {
        }

        public Builder setTitleTextViewId(int id) { return this; }

        public Builder setBodyTextViewId(int id) { return this; }

        public Builder setAdvertiserTextViewId(int id) { return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setStarRatingContentViewGroupId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(); }
    }
}
