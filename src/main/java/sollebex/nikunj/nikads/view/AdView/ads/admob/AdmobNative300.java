/*
 * Loads one AdMob native ad through an AdLoader and shows it in a caller's RelativeLayout.
 * loadNativeAd sets two callbacks before the request. On success, buildAdView builds the ad view
 * and swaps it into the container. On failure, the error code is logged and the optional listener
 * is told. buildAdView lays out the headline, the body and, if asked, a call-to-action button in a
 * vertical column inside a UnifiedNativeAdView; AdmobNativeBig uses it too.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.NativeListener;

/**
 * Small native ad: headline, body and an optional call-to-action button. A loaded ad replaces the
 * container's content; a failed load leaves the container as it is.
 */
public class AdmobNative300 {
    private static String TAG = "AdmobNative300";

    /**
     * The listener may be null.
     */
    public static void loadNativeAd(final Context context, String id, final RelativeLayout layout, final boolean showCallToAction, final NativeListener listener) {
        AdLoader adLoader = new AdLoader.Builder(context, id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The old content is removed first so that repeated loads into the same
                        // container do not stack ads; the listener is not told of a success.
                        layout.removeAllViews();
                        layout.addView(buildAdView(context, ad, showCallToAction));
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
        // This call returns at once; the callbacks above run later, when the SDK answers.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * It is package-private so that AdmobNativeBig builds its ad the same way.
     */
    static UnifiedNativeAdView buildAdView(Context context, UnifiedNativeAd ad, boolean showCallToAction) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView headline = new TextView(context);
        headline.setText(ad.getHeadline());
        column.addView(headline);
        // Each asset view is registered with the ad view, so the SDK knows which child shows which
        // asset.
        adView.setHeadlineView(headline);

        TextView body = new TextView(context);
        body.setText(ad.getBody());
        column.addView(body);
        adView.setBodyView(body);

        if (showCallToAction) {
            Button callToAction = new Button(context);
            callToAction.setText(ad.getCallToAction());
            column.addView(callToAction);
            adView.setCallToActionView(callToAction);
        }
        adView.addView(column);
        // The ad is attached only after every asset view has been added and registered.
        adView.setNativeAd(ad);
        return adView;
    }
}
