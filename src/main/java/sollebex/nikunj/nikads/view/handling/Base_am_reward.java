package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.content.Context;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobReward;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.RewardListener;
import sollebex.nikunj.nikads.view.i.RewardListner;

/**
 * AdMob rewarded ad on a fixed unit id. The context must be an Activity.
 */
public class Base_am_reward {

    private static final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    private final AdmobReward admobReward;

    public Base_am_reward(Context context) {
        admobReward = new AdmobReward((Activity) context, AD_UNIT_ID);
    }

    /**
     * Ends in onAdClosed, telling whether the reward was earned, or in onAdFailed.
     */
    public void show(final RewardListner listner) {
        admobReward.show(new RewardListener() {
            @Override
            public void onAdClosed(boolean isRewarded) {
                listner.onAdClosed(isRewarded);
            }

            @Override
            public void onAdFailed() {
                listner.onAdFailed();
            }
        });
    }
}
