// Stand-in for com.google.android.gms.ads.VideoOptions: video settings of native ads (none is ever
// loaded, so the settings are not kept).
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
