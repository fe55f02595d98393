// Stand-in for Google Mobile Ads' RewardedAdCallback: the events of a rewarded ad on screen.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(AdError error) {
    }

    public abstract void onUserEarnedReward(RewardItem item);
}
