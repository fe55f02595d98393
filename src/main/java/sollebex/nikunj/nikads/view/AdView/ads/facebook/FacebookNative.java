/*
 * Loads a Facebook NativeAd and, when it arrives, builds a vertical column of headline, body and
 * call-to-action button that replaces the container's content. Native300 is NativeCustom with no
 * placeholder. The listener is set before loadAd. Only onError and onAdLoaded act; the media,
 * click and impression callbacks do nothing.
 */
package sollebex.nikunj.nikads.view.AdView.ads.facebook;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.NativeListener;

/**
 * Facebook native ads. A loaded ad replaces the container's content (and hides the placeholder);
 * a failed load leaves both as they are and tells the listener.
 */
public class FacebookNative {
    private static String TAG = "FacebookNative";

    public static void Native300(Context context, String id, RelativeLayout layout, NativeListener listener) {
        NativeCustom(context, id, layout, null, listener);
    }

    /**
     * The placeholder may be null.
     */
    public static void NativeCustom(final Context context, String id, final RelativeLayout layout, final View placeholder, final NativeListener listener) {
        // It is final so the anonymous listener can read the loaded texts from it in onAdLoaded.
        final NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
                // The listener may be null, as in Native300 callers that pass none.
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The placeholder is hidden only once an ad has loaded, so it stays visible while
                // waiting and after an error.
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                TextView headline = new TextView(context);
                headline.setText(nativeAd.getAdHeadline());
                column.addView(headline);
                TextView body = new TextView(context);
                body.setText(nativeAd.getAdBodyText());
                column.addView(body);
                // The button is always added, with whatever call-to-action text the ad has.
                Button callToAction = new Button(context);
                callToAction.setText(nativeAd.getAdCallToAction());
                column.addView(callToAction);
                // Removing first keeps one ad in the container across repeated loads; a success is
                // not reported to the listener.
                layout.removeAllViews();
                layout.addView(column);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
