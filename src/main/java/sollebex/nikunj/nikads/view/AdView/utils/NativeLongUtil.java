package sollebex.nikunj.nikads.view.AdView.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.AdView.ads.admob.AdmobNativeBig;
import sollebex.nikunj.nikads.view.AdView.ads.facebook.FacebookNative;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.NativeListener;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;

public class NativeLongUtil {

    private static final int MAX_RETRIES = 3;

    /**
     * Picks the network on each call from a new RemoteDatas. Any load failure calls loadNative
     * again, at most MAX_RETRIES times, so retrying stops when a load succeeds, the type read is
     * UNITY or the retries are used up.
     */
    public static void loadNative(Context context, RelativeLayout layout, View view) {
        loadNative(context, layout, view, 0);
    }

    private static void loadNative(Context context, RelativeLayout layout, View view, int retries) {
        RemoteDatas remoteData = new RemoteDatas(context);
        AdType currentAd = remoteData.getCurrentAd();

        if (currentAd == AdType.ADMOB) {
            // The failure listener re-runs the whole selection, so the retry may use a different
            // network if getCurrentAd now returns another type.
            AdmobNativeBig.loadNativeAd(context, remoteData.getAdmobNativeAd(),layout,view,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, view, retries + 1);
                }

            });
        } else if (currentAd == AdType.FACEBOOK) {
            FacebookNative.NativeCustom(context, remoteData.getFacebookNativeAd(), layout,view, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, view, retries + 1);
                }
            });

        } else if (currentAd == AdType.UNITY) {
            // Unity native ads are not loaded
        }else {
            // Any other type, including null, falls back to the AdMob big native.
            AdmobNativeBig.loadNativeAd(context, remoteData.getAdmobNativeAd(),layout,view,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    if (retries < MAX_RETRIES)
                        loadNative(context, layout, view, retries + 1);
                }

            });
        }
    }

    /**
     * Same branching as loadNative, but a failure here retries through loadNative, not
     * loadNative1, as its first retry.
     */
    public static void loadNative1(Context context, RelativeLayout layout, View view) {
        RemoteDatas remoteData = new RemoteDatas(context);
        AdType currentAd = remoteData.getCurrentAd();

        if (currentAd == AdType.ADMOB) {
            AdmobNativeBig.loadNativeAd(context, remoteData.getAdmobNativeAd(),layout,view,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    loadNative(context, layout, view, 1);
                }

            });
        } else if (currentAd == AdType.FACEBOOK) {
            FacebookNative.NativeCustom(context, remoteData.getFacebookNativeAd(), layout,view, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    loadNative(context, layout, view, 1);
                }
            });

        } else if (currentAd == AdType.UNITY) {
            // Unity native ads are not loaded
        }else {
            // Any other type, including null, falls back to the AdMob big native.
            AdmobNativeBig.loadNativeAd(context, remoteData.getAdmobNativeAd(),layout,view,true, new NativeListener() {
                @Override
                public void onAdFailed() {
                    //load other ad
                    loadNative(context, layout, view, 1);
                }

            });
        }
    }
}
