/*
 * Shows a full-screen interstitial from whichever network RemoteDatas reports at show time. The
 * constructor prepares one AdMob and one Facebook instance from the remote unit IDs.
 * showInterstitial picks the network and forwards the outcome to the caller's Callback. After a
 * close, the spent instance is replaced so the next call gets a fresh object. After a failure, the
 * same instance is kept.
 */
package sollebex.nikunj.nikads.view.AdView.utils;

import android.content.Context;
import android.util.Log;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobInterstitial;
import sollebex.nikunj.nikads.view.AdView.ads.facebook.FacebookInterstitial;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.InterstitialListener;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;

public class InterstitialAdUtil {

    private Context context;
    private RemoteDatas remoteData;
    private AdmobInterstitial admobInterstitial;
    private FacebookInterstitial facebookInterstitial;


    /**
     * Both network instances are built up front, whichever type getCurrentAd later returns, so
     * each one is ready when its branch is chosen.
     */
    public InterstitialAdUtil(Context context) {
        this.context = context;
        remoteData = new RemoteDatas(context);
        admobInterstitial = new AdmobInterstitial(context, remoteData.getAdmobInterstitialAd());
        facebookInterstitial = new FacebookInterstitial(context, remoteData.getFacebookInterstitialAd());
    }

    public void showInterstitial(Callback callback) {
        // Read on every call, so a change in the stored type takes effect without rebuilding this
        // object.
        AdType currentAd = remoteData.getCurrentAd();
        Log.e("hfdhfdhfdhj", String.valueOf(currentAd));
        if (currentAd == AdType.ADMOB) {
            admobInterstitial.showAd(new InterstitialListener() {
                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.OnClose();
                    }
                    // Replaced only after a close. onAdFailed keeps the old instance, so the next
                    // call reuses it.
                    admobInterstitial = new AdmobInterstitial(context, remoteData.getAdmobInterstitialAd());

                }

                @Override
                public void onAdFailed() {
                    if (callback != null) {
                        callback.OnFailed();
                    }
                }
            });

        } else if (currentAd == AdType.FACEBOOK) {
            facebookInterstitial.show(new InterstitialListener() {
                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.OnClose();
                    }
                    // Same rule as the AdMob branch: a new Facebook instance is built from the
                    // current unit ID only after a successful close.
                    facebookInterstitial = new FacebookInterstitial(context, remoteData.getFacebookInterstitialAd());
                }

                @Override
                public void onAdFailed() {
                    if (callback != null) {
                        callback.OnFailed();
                    }
                }
            });
        } else if (currentAd == AdType.UNITY) {
            // Unity interstitials are not shown, which is reported as a failure.
            if (callback != null) {
                callback.OnFailed();
            }
        } else {
            // A null or any other type ends here. The caller gets OnClose, the same signal as a
            // shown ad, so its flow continues. For example, a null type goes straight to OnClose
            // with no ad shown.
            if (callback != null) {
                callback.OnClose();
            }
        }
    }


    /**
     * Exactly one of the two methods is called per showInterstitial, and only when the callback
     * passed in is non-null.
     */
    public interface Callback {
        void OnClose();

        void OnFailed();
    }
}
