package sollebex.nikunj.nikads.view.handling;

import android.content.Context;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobInterstitial;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.InterstitialListener;
import sollebex.nikunj.nikads.view.i.InterstialListner;

/**
 * AdMob interstitial on a fixed unit id, so it can be built before the remote config is stored.
 * One instance may be shown again and again.
 */
public class Base_am_interstial_new {

    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private final AdmobInterstitial admobInterstitial;

    public Base_am_interstial_new(Context context) {
        admobInterstitial = new AdmobInterstitial(context, AD_UNIT_ID);
    }

    /**
     * Ends in exactly one of onAdCloseClick or onAdFailedClick.
     */
    public void ShowInterstial(final InterstialListner listner) {
        admobInterstitial.showAd(new InterstitialListener() {
            private boolean done;

            @Override
            public void onAdClosed() {
                if (!done) {
                    done = true;
                    listner.onAdCloseClick();
                }
            }

            @Override
            public void onAdFailed() {
                if (!done) {
                    done = true;
                    listner.onAdFailedClick();
                }
            }
        });
    }
}
