// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Only its class names the network whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the SDK's adapter class.
 */
public final class AdMobAdapter {
}
