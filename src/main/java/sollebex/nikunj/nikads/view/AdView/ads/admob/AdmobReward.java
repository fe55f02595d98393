/*
 * Wraps an AdMob RewardedAd that starts loading in the constructor and is shown by show, which
 * tells a RewardListener on close whether the user earned the reward. Flags set by the load
 * callbacks pick show's path: a ready ad is shown at once, otherwise a new load runs behind a
 * progress dialog and a toast and shows the ad when it arrives. Each show builds one callback
 * object that dismisses the dialog when the ad opens or fails to show, and on close swaps in a new
 * RewardedAd and clears the flags so the next show loads again.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import sollebex.nikunj.nikads.view.AdView.ads.ProgressDialog;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.RewardListener;

public class AdmobReward {

    private static String TAG = "AdmobReward";

    /**
     * Replaced only when an ad closes; reloads after a failure reuse the same instance.
     */
    private RewardedAd rewardedAd;
    private boolean isLoaded = false, isFailed = false;

    private String adId;
    private Activity context;
    private Dialog dialog;


    /**
     * An Activity is required because RewardedAd.show takes one. This load only sets the flags;
     * nothing is shown until show is called.
     */
    public AdmobReward(Activity context, String id) {
        this.context = context;
        this.adId = id;

        rewardedAd = new RewardedAd(context,id);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                isLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                isLoaded = false;
                isFailed = true;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public void show(final RewardListener listener) {

        // A one-element array lets the anonymous callback set it; it starts false on every show
        // call, so a reward from an earlier ad never carries over.
        final boolean[] rewardEarned = {false};

        final RewardedAdCallback adCallback  = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Exceptions from dismissing are caught and ignored, so the ad's callback carries
                // on.
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onRewardedAdClosed() {
                // Clearing both flags after a close sends the next show through the last branch,
                // which loads a new ad before showing it. A shown RewardedAd cannot load again,
                // so that load goes to a new one.
                isLoaded = false;
                isFailed = false;
                rewardedAd = new RewardedAd(context, adId);

                // Passes true only if onUserEarnedReward fired before the close. The listener is
                // used without a null check here and elsewhere, so it must not be null.
                listener.onAdClosed(rewardEarned[0]);


            }



            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                    }
                } catch (Exception e) {
                }
                listener.onAdFailed();

                isLoaded = false;
                // With isFailed set, the next show takes the branch that reloads this same
                // RewardedAd before showing it.
                isFailed = true;

            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem item) {
                // User has watched the video; remember it for onRewardedAdClosed.
                Log.e(TAG,"onUserEarnedReward: "+item.getType());
                rewardEarned[0] = true;
            }
        };

        // A dialog still up from an earlier call that is still waiting goes before a new one
        // replaces it in the field, or nothing would dismiss it.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }

        // A ready ad is shown with no progress dialog or toast. One that has expired since it
        // loaded is reported as a failure, and the next show loads again.
        if (isLoaded) {
            if (rewardedAd.isLoaded()) {
                // Show the ad.
                rewardedAd.show(context, adCallback);
            } else {
                isLoaded = false;
                isFailed = true;
                listener.onAdFailed();
            }
        } else if (isFailed) {
            // An earlier load failed, or the ad could not be shown or had expired, so it loads
            // again and shows the ad from the load callback.
            Toast.makeText(context, "Please Wait we are serving ads for you", Toast.LENGTH_SHORT).show();

            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // The dialog is not dismissed here; onRewardedAdOpened or
                    // onRewardedAdFailedToShow in the shared callback does that.
                    isLoaded = true;

                    if (rewardedAd.isLoaded()) {
                        rewardedAd.show(context,adCallback);
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    isLoaded = false;
                    isFailed = true;

                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();

                        }
                    } catch (Exception e) {
                    }

                    listener.onAdFailed();
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

            dialog = ProgressDialog.show(context);

        } else {
            // Reached on a first show before the constructor's load has reported, or after a
            // close, when rewardedAd is the new instance made there and has not loaded yet.
            dialog = ProgressDialog.show(context);

            Toast.makeText(context, "Please Wait we are serving ads for you", Toast.LENGTH_SHORT).show();

            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    isLoaded = true;

                    if (rewardedAd.isLoaded()) {
                        rewardedAd.show(context,adCallback);
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    isLoaded = false;
                    isFailed = true;

                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();

                        }
                    } catch (Exception e) {
                    }

                    listener.onAdFailed();
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        }
    }
}
