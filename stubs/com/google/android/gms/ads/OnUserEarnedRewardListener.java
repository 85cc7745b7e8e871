// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Told when the user has earned the reward of a rewarded ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
