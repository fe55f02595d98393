// Stand-in for the Google Mobile Ads ad server: none can be reached here, so no ad ever fills.
// A load is answered later on the main looper, never inside the call that started it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdService() {
    }

    /** Posts the answer to a load request: always a network error, since there is no network. */
    public static void requestAd(final Callback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error"));
            }
        });
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
