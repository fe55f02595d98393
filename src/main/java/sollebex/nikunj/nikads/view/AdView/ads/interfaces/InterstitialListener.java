/*
 * Declares two no-argument callbacks, onAdClosed and onAdFailed, for implementers.
 */
package sollebex.nikunj.nikads.view.AdView.ads.interfaces;

public interface InterstitialListener {
    void onAdClosed();
    void onAdFailed();
}
