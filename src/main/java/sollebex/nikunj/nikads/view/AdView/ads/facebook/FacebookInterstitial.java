/*
 * Wraps a Facebook InterstitialAd built in the constructor. show sets a fresh listener and then
 * starts the load, so the ad is displayed from onAdLoaded rather than by the caller. Outcomes
 * reach the caller's InterstitialListener as onAdClosed after the ad is dismissed, or as
 * onAdFailed after a load error or a refused show.
 */
package sollebex.nikunj.nikads.view.AdView.ads.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.InterstitialListener;

/**
 * Facebook interstitial. show loads an ad and shows it as soon as it arrives; the listener hears
 * either the close or the failure.
 */
public class FacebookInterstitial {
    private static String TAG = "FacebookInterstitial";

    private final InterstitialAd interstitialAd;

    public FacebookInterstitial(Context context, String id) {
        interstitialAd = new InterstitialAd(context, id);
    }

    public void show(final InterstitialListener listener) {
        // The listener is set before loadAd so that no callback is missed; calling show again
        // replaces it.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The listener is used without a null check, so show needs a non-null one.
                listener.onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
                listener.onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // show returns false when the ad cannot be displayed; that case is reported as a
                // failure.
                if (!interstitialAd.show()) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
