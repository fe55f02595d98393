// Stand-in for the Facebook Audience Network ad server: none can be reached here, so every load
// ends in a network error, delivered later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    NoFillAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** The listener to tell, or null. */
    abstract AdListener listener();

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = listener();
                if (!destroyed && listener != null) {
                    listener.onError(NoFillAd.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    /** No load ever fills here. */
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
