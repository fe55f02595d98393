/*
 * Declares one no-argument callback, onAdFailed, for implementers to handle.
 */
package sollebex.nikunj.nikads.view.AdView.ads.interfaces;

public interface BannerListener {
    void onAdFailed();
}
