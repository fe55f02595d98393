// Stand-in for Facebook Audience Network's NativeAd; loads never fill, so its texts stay null.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }
}
