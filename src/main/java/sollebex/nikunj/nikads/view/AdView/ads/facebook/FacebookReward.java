package sollebex.nikunj.nikads.view.AdView.ads.facebook;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;

/**
 * Facebook rewarded video, loaded as soon as it is built.
 */
public class FacebookReward {

    private final RewardedVideoAd rewardedVideoAd;

    public FacebookReward(Activity context, String id) {
        rewardedVideoAd = new RewardedVideoAd(context, id);
        rewardedVideoAd.loadAd();
    }
}
