/*
 * Wraps an AdMob InterstitialAd that starts loading in the constructor and is shown by showAd
 * behind a progress dialog. The constructor's listener records whether that first load succeeded
 * or failed; showAd then waits for a pending load, reloads a new ad after a failure or a close, or
 * shows a ready one, each time installing a listener that dismisses the dialog and forwards
 * failures and closes to the caller. A ten-second timer per call dismisses a dialog still up,
 * reports failure and sets isTimedOut so later callbacks stay silent. Callbacks and timers share
 * the dialog, listener and flag fields.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import sollebex.nikunj.nikads.view.AdView.ads.ProgressDialog;
import sollebex.nikunj.nikads.view.AdView.ads.interfaces.InterstitialListener;

public class AdmobInterstitial {
    public static String TAG="AdmobInterstitial";

    private String adId = "";
    /**
     * isFailed is also set after an ad closes, so the next showAd builds a fresh InterstitialAd
     * instead of reusing the one already shown. isTimedOut is set by the ten-second timer when it
     * gives up waiting, and silences later callbacks.
     */
    boolean isLoaded = false, isFailed = false, isTimedOut = false;
    Context context;
    /**
     * Replaced by a new instance whenever showAd finds isFailed set; listeners reach the current
     * one through this field.
     */
    InterstitialAd interstitialAd;

    private Dialog dialog;

    /**
     * Callbacks read this field when they fire, so they report to the listener from the latest
     * showAd call, not the one current when they were installed.
     */
    public InterstitialListener listener;

    public AdmobInterstitial(Context context, String id) {
        this.context = context;
        this.adId = id;
        isLoaded = false;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        // The request is tagged for child-directed treatment, as is every reload in showAd.
        interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        final AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is set only when the ad itself confirms it; a failure sets isFailed,
                // and nothing in this listener clears either flag.
                if (interstitialAd.isLoaded()) {
                    isLoaded = true;
                }
               Log.e(TAG,"onAdLoaded :1");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                isFailed = true;
                Log.e(TAG,"onAdFailedToLoad  :3 "+error.getCode());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e(TAG,"onAdClosed :2");
            }
        };

        interstitialAd.setAdListener(adListener);
    }

    public void showAd(final InterstitialListener listener) {

        // Cleared on every call so that an earlier call's timeout does not silence this call's
        // callbacks.
        isTimedOut = false;
        this.listener = listener;

        // A dialog still up from an earlier call that is still waiting goes before the field is
        // replaced, or nothing would dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Each call shows a new progress dialog; whether it is still showing is how the timer
        // tells that no callback has ended the wait.
        dialog = ProgressDialog.show(context);

        // The constructor's load has not reported yet. This listener replaces the constructor's,
        // so when that load finishes the ad is shown instead of isLoaded being set.
        if (!isLoaded && !isFailed) {

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // After a timeout the failure has already been reported, so an ad that arrives
                    // late is not shown.
                    if (!isTimedOut && interstitialAd.isLoaded()) {
                        // Code to be executed when an ad finishes loading.
                        interstitialAd.show();
                    }
                    Log.e(TAG,"4onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);

                    // Marking the failure routes the next showAd to the branch that builds and
                    // loads a new ad.
                    isLoaded = false;
                    isFailed = true;

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                        AdmobInterstitial.this.listener.onAdFailed();
                    }
                    Log.e(TAG,"6onAdFailedToLoad"+error.getCode());

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    isLoaded = false;
                    isFailed = true;

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                        AdmobInterstitial.this.listener.onAdClosed();
                    }
                    Log.e(TAG,"5onAdClosed");

                }

            });

        } else {
            // Nothing clears isFailed once set, so after the first failure or close every later
            // call builds, loads and shows a new InterstitialAd.
            if (isFailed) {
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(adId);
                interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

                // Same handling as the pending-load listener above: show on load unless timed out,
                // report failure or close to the current listener.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (!isTimedOut && interstitialAd.isLoaded()) {
                            // Code to be executed when an ad finishes loading.
                            interstitialAd.show();
                        }
                        Log.e(TAG,"7onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);

                        isLoaded = false;
                        isFailed = true;

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                            AdmobInterstitial.this.listener.onAdFailed();
                        }
                        Log.e(TAG,"9onAdFailedToLoad"+error.getCode());

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        isLoaded = false;
                        isFailed = true;

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                            AdmobInterstitial.this.listener.onAdClosed();
                        }
                        Log.e(TAG,"8onAdClosed");

                    }

                });

            } else {
                // Reached when the constructor's load succeeded and nothing has failed or closed
                // since. If the ad no longer reports itself loaded, nothing here dismisses the
                // dialog, so the timer reports failure after ten seconds.
                Log.e("show", "10Ad is showing");
                // Check if the InterstitialAd is loaded.
                if (interstitialAd.isLoaded()) {
                    // The ad is ready, so the wait is over before it goes on screen.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!isTimedOut) {
                        // Show the ad if it's ready.
                        interstitialAd.show();
                    }

                    // Installed after show is called; its onAdLoaded only dismisses the dialog,
                    // and its close handler marks isFailed so the next showAd loads a new ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();


                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Log.e(TAG,"11onAdLoaded");

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);

                            isLoaded = false;
                            isFailed = true;

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                                AdmobInterstitial.this.listener.onAdFailed();
                            }
                            Log.e(TAG,"13onAdFailedToLoad"+error.getCode());

                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            isLoaded = false;
                            isFailed = true;

                            if (!isTimedOut && AdmobInterstitial.this.listener != null) {
                                AdmobInterstitial.this.listener.onAdClosed();
                            }
                            Log.e(TAG,"12onAdClosed");

                        }

                    });

                }

            }

        }

        // Give up after ten seconds if the ad has not been shown yet.
        new Handler().postDelayed(new Runnable() {

            // The Handler is bound to the Looper of the thread that called showAd, so it must be
            // called on a thread that has one, such as the main thread; run executes there 10000
            // ms later.
            @Override
            public void run() {
                // A dialog still showing means no load, fail or close callback has dismissed it
                // yet, so the wait is reported as a failure. An ad already on screen keeps its
                // close callback.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                    if (AdmobInterstitial.this.listener != null) {
                        AdmobInterstitial.this.listener.onAdFailed();

                    }
                    // Set after the report so that a load, failure or close arriving later neither
                    // shows the ad nor calls the listener a second time.
                    isTimedOut = true;
                }
            }
        }, 10000);

    }
}
