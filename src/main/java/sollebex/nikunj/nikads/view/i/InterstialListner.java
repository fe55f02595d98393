package sollebex.nikunj.nikads.view.i;

/**
 * How an interstitial shown by Base_am_interstial_new ends: closed by the user, or failed.
 */
public interface InterstialListner {
    void onAdCloseClick();

    void onAdFailedClick();

    void onAdInstallClick();
}
