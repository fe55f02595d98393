/*
 * Shows a rewarded ad and reports whether the reward was earned. The constructor prepares an AdMob
 * and a Facebook reward instance from the remote unit IDs. showReward shows only the AdMob one and
 * forwards the result to Callback. After a close, the AdMob instance is replaced so the next call
 * uses a new object, while a failure keeps the old one.
 */
package sollebex.nikunj.nikads.view.AdView.utils;

import android.app.Activity;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobReward;
import sollebex.nikunj.nikads.view.AdView.ads.facebook.FacebookReward;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.RewardListener;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;

public class RewardAdUtil {

    private Activity context;
    private RemoteDatas remoteData;
    private AdmobReward admobReward;
    private FacebookReward facebookReward;

    public RewardAdUtil(Activity context) {
        this.context = context;
        remoteData = new RemoteDatas(context);
        admobReward = new AdmobReward(context, remoteData.getAdmobRewardAd());
        // Built here but never shown by showReward.
        facebookReward = new FacebookReward(context, remoteData.getFacebookRewardAd());
    }

    public void showReward(Callback callback) {
        remoteData.getCurrentAd();

            // Reward ads are always shown through AdMob
            admobReward.show(new RewardListener() {
                @Override
                public void onAdClosed(boolean rewardGranted) {
                    if (callback != null) {
                        // rewardGranted is passed through as the listener reports it, so a closed
                        // ad can still carry false.
                        callback.OnClose(rewardGranted);
                    }
                    // Rebuilt only after a close. After onAdFailed the same instance is reused on
                    // the next call.
                    admobReward = new AdmobReward(context, remoteData.getAdmobRewardAd());

                }

                @Override
                public void onAdFailed() {
                    if (callback != null) {
                        callback.OnFailed();
                    }
                }
            });

        }

    /**
     * Only one of these is called per showReward, and only when the callback passed in is
     * non-null.
     */
    public interface Callback {
        void OnClose(boolean rewardGranted);
        void OnFailed();
    }

}
