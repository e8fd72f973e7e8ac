/*
 * Stand-in for the Google Mobile Ads SDK: video options of a native ad.
 */
package com.google.android.gms.ads;

public class VideoOptions {
    public boolean startMuted;

    public static class Builder {
        public final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
