package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobNative300;
import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobNativeBig;

/**
 * AdMob native ads on a fixed unit id. A load that fails is not retried, and leaves the container
 * and its placeholder as they are.
 */
public class Native {

    private static final String AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";

    public static void Admob_mix_300(Context context, RelativeLayout layout) {
        AdmobNative300.loadNativeAd(context, AD_UNIT_ID, layout, true, null);
    }

    /**
     * The placeholder may be null; it is hidden once an ad fills the container.
     */
    public static void Admob_mix_3001(Context context, RelativeLayout layout, View placeholder) {
        AdmobNativeBig.loadNativeAd(context, AD_UNIT_ID, layout, placeholder, true, null);
    }

    /**
     * The small native, for the ad space inside a dialog.
     */
    public static void Admob_Dilog(Context context, RelativeLayout layout) {
        AdmobNative300.loadNativeAd(context, AD_UNIT_ID, layout, true, null);
    }
}
