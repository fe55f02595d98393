/*
 * Builds an adaptive AdMob banner as wide as the screen and attaches it to a layout the caller
 * supplies. Admob creates the AdView, takes its size from getAdSize, starts the load and adds the
 * view at once, so the layout holds the banner before any ad has arrived.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Base_Banner {

    public static void Admob(Context context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
    }

    /**
     * The context must be an Activity, because its window manager supplies the display metrics;
     * any other context throws ClassCastException.
     */
    private static AdSize getAdSize(Context context) {
        // Determine the screen width to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(context, adWidth);
    }
}
