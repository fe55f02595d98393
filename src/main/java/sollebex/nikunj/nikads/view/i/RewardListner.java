package sollebex.nikunj.nikads.view.i;

/**
 * How a rewarded ad shown by Base_am_reward ends: closed, with or without the reward, or failed.
 */
public interface RewardListner {
    void onAdClosed(boolean isRewarded);

    void onAdFailed();

    void onAdopened();
}
