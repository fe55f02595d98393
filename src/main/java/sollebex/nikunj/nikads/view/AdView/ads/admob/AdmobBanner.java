/*
 * Loads an adaptive AdMob banner as wide as the screen into the given RelativeLayout, first
 * destroying and removing any banner already there, and tells the listener only about failed
 * loads.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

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

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.BannerListener;

public class AdmobBanner {
    private static String TAG="AdmobBanner";

    /**
     * The context must be an Activity, since it is cast to one to reach the window manager; any
     * other Context throws ClassCastException.
     */
    private static AdSize getAdSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in density-independent units, truncated: 1080 pixels at density 2.75 gives
        // 392.7, so 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(context, adWidth);
    }

    public static void show(Context context, String id, RelativeLayout container, final BannerListener listener) {

        // Clears the container first so it only ever holds the newest banner. Banners taken out
        // are destroyed, which releases them.
        for (int i = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i) instanceof AdView)
                ((AdView) container.getChildAt(i)).destroy();
        // Removal waits until after the loop so that the children's indexes don't shift while the
        // loop walks them.
        if (container.getChildCount() > 0)
            container.removeAllViews();

            // Create a new ad view.
            AdView adView = new AdView(context);
            adView.setAdSize(getAdSize(context));
            adView.setAdUnitId(id);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (listener != null) {
                        listener.onAdFailed();

                    }

                }
            });
            // Start loading the ad.
            adView.loadAd(new AdRequest.Builder().build());
            // The view joins the layout at once, before its load finishes; on failure the
            // listener, if not null, gets onAdFailed.
            container.addView(adView);


    }


}
