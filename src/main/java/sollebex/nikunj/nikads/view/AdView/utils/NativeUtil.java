/*
 * Loads a 300-sized native ad into a RelativeLayout from the network RemoteDatas reports. Each
 * attempt builds a new RemoteDatas and reads the type again, so a retry may go to a different
 * network if getCurrentAd returns another type. Failures recurse with a counter, and UNITY loads
 * nothing.
 */
package sollebex.nikunj.nikads.view.AdView.utils;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobNative300;
import sollebex.nikunj.nikads.view.AdView.ads.facebook.FacebookNative;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.NativeListener;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;

public class NativeUtil {

    /**
     * Counts retries after the first attempt. Failures at retries 0, 1 and 2 each start another
     * load. A failure at 3 fails the 3 < 3 test and stops, giving four attempts in total.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Loads the 300-sized native for the current network. A failed load calls loadNative again,
     * at most MAX_RETRIES times, ending sooner on success or when the type read is UNITY.
     */
    public static void loadNative(Context context, RelativeLayout layout) {
        loadNative(context, layout, 0);
    }

    private static void loadNative(Context context, RelativeLayout layout, int retries) {
        // Built fresh per attempt rather than cached, so each retry sees the current stored type
        // and unit IDs.
        RemoteDatas remoteData = new RemoteDatas(context);
        AdType currentAd = remoteData.getCurrentAd();

        if (currentAd == AdType.ADMOB) {
            AdmobNative300.loadNativeAd(context, remoteData.getAdmobNativeAd(), layout,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    Log.e("fksdsdkjs","fiallll");

                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, retries + 1);
                }
            });
        } else if (currentAd == AdType.FACEBOOK) {
            FacebookNative.Native300(context, remoteData.getFacebookNativeAd(), layout, new NativeListener() {
                @Override
                public void onAdFailed() {
                    Log.e("fksdsdkjs111","fiallll");
                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, retries + 1);
                }
            });

        } else if (currentAd == AdType.UNITY) {
            // Unity native ads are not loaded
        }else {
            // A null or unknown type falls back to AdMob with the same retry rule as the ADMOB
            // branch.
            AdmobNative300.loadNativeAd(context, remoteData.getAdmobNativeAd(), layout,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, retries + 1);
                }
            });
        }
    }

}
