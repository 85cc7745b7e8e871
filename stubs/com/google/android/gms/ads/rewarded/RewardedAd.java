// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// A rewarded ad; the stand-in never makes one.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
