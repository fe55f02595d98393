// Stand-in for Google Mobile Ads' RewardedAd. Loads never fill: each load's callback gets a
// network error later on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdService;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        AdService.requestAd(new AdService.Callback() {
            @Override
            public void onFailed(LoadAdError error) {
                callback.onRewardedAdFailedToLoad(error);
            }
        });
    }

    /** No load ever fills here. */
    public boolean isLoaded() {
        return false;
    }

    /** Without a loaded ad, the real one reports a failure to show. */
    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdFailedToShow(new AdError(0, "The ad has not loaded"));
    }
}
