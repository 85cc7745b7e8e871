// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Video settings for native ads.
package com.google.android.gms.ads;

public final class VideoOptions {

    /**
     * A public field here, whereas the SDK offers getStartMuted instead.
     */
    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
