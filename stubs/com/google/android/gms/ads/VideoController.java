// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Video playback of an ad's media; there is never any video here.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    /**
     * Always false, whereas the SDK reports whether the media has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
