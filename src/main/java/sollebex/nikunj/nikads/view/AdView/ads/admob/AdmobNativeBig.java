/*
 * Runs the same AdMob native load as AdmobNative300 and builds the same ad view through its
 * buildAdView. The one extra step is that, when an ad arrives, the given placeholder view is
 * hidden before the container's content is replaced. A failure only logs the error code and tells
 * the optional listener.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.NativeListener;

/**
 * Native ad that takes the place of a placeholder view. The placeholder stays until an ad loads;
 * a failed load leaves the container and the placeholder as they are.
 */
public class AdmobNativeBig {
    private static String TAG = "AdmobNativeBig";

    /**
     * The placeholder and the listener may be null.
     */
    public static void loadNativeAd(final Context context, String id, final RelativeLayout layout, final View placeholder, final boolean showCallToAction, final NativeListener listener) {
        AdLoader adLoader = new AdLoader.Builder(context, id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // If the placeholder is a child of the container, removeAllViews below
                        // takes it out anyway; hiding it also covers a placeholder placed
                        // elsewhere.
                        if (placeholder != null) {
                            placeholder.setVisibility(View.GONE);
                        }
                        layout.removeAllViews();
                        layout.addView(AdmobNative300.buildAdView(context, ad, showCallToAction));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.e(TAG, "onAdFailedToLoad: " + error.getCode());
                        if (listener != null) {
                            listener.onAdFailed();
                        }
                    }
                })
                .build();
        // The call returns before the ad arrives, so the placeholder stays visible in the
        // meantime.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
