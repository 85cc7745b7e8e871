// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// A rewarded ad; the stand-in never makes one.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Lacks the SDK's static load method.
 */
public abstract class RewardedAd {

    /** Shows the ad; the listener hears of the reward once the user has watched it. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
