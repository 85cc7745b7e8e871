// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
