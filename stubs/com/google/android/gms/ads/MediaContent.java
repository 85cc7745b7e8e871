// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The media of a native ad.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other accessors, such as getAspectRatio.
 */
public interface MediaContent {

    VideoController getVideoController();
}
