// Stand-in for Google Mobile Ads' UnifiedNativeAd: the texts of a loaded native ad.
package com.google.android.gms.ads.formats;

public interface UnifiedNativeAd {
    String getHeadline();

    String getBody();

    String getCallToAction();

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
