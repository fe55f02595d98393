// Stand-in for Facebook Audience Network's RewardedVideoAd; loads never fill.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends NoFillAd {
    private AdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }
}
