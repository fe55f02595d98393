// Stand-in for Facebook Audience Network's InterstitialAd; loads never fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    /** Shows nothing without a loaded ad, and says so. */
    public boolean show() {
        return false;
    }
}
