// Stand-in for Google Mobile Ads' InterstitialAd. Loads never fill; the listener set when the
// answer arrives gets it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdService.requestAd(new AdService.Callback() {
            @Override
            public void onFailed(LoadAdError error) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    /** No load ever fills here. */
    public boolean isLoaded() {
        return false;
    }

    /** Like the real one, shows nothing when no ad has loaded. */
    public void show() {
    }
}
