/*
 * Declares onAdClosed, which carries an isRewarded flag, and onAdFailed.
 */
package sollebex.nikunj.nikads.view.AdView.ads.interfaces;

public interface RewardListener {
    void onAdClosed(boolean isRewarded);
    void onAdFailed();
}
