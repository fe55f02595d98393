package sollebex.nikunj.nikads.view.AdView.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.InterstitialListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdmobInterstitialTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /** An ad that has filled: show() puts it on screen, and its listener is kept to drive. */
    private static class FilledAd extends InterstitialAd {
        AdListener listener;

        FilledAd(Context context) {
            super(context);
        }

        @Override
        public void setAdListener(AdListener adListener) {
            super.setAdListener(adListener);
            listener = adListener;
        }

        @Override
        public boolean isLoaded() {
            return true;
        }
    }

    private final InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onAdClosed() {
            calls.add("closed");
        }

        @Override
        public void onAdFailed() {
            calls.add("failed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** An ad loaded before showAd and kept on screen past ten seconds still reports its close. */
    @Test
    public void preloadedAdViewedLongReportsClose() {
        AdmobInterstitial interstitial = new AdmobInterstitial(activity, "id");
        FilledAd ad = new FilledAd(activity);
        interstitial.interstitialAd = ad;
        interstitial.isLoaded = true;

        interstitial.showAd(listener);
        idleFor(11);
        ad.listener.onAdClosed();

        assertEquals(Arrays.asList("closed"), calls);
    }

    /** An ad that loads while the dialog waits and is then viewed past ten seconds reports its close. */
    @Test
    public void adLoadedWhileWaitingAndViewedLongReportsClose() {
        AdmobInterstitial interstitial = new AdmobInterstitial(activity, "id");
        FilledAd ad = new FilledAd(activity);
        interstitial.interstitialAd = ad;

        interstitial.showAd(listener);
        idleFor(1);
        ad.listener.onAdLoaded();
        idleFor(11);
        ad.listener.onAdClosed();

        assertEquals(Arrays.asList("closed"), calls);
    }

    /** A second showAd while the reload after a failure is pending leaves no dialog on screen. */
    @Test
    public void showAgainWhileReloadingLeavesNoDialog() {
        AdmobInterstitial interstitial = new AdmobInterstitial(activity, "id");
        idleFor(1);

        interstitial.showAd(listener);
        interstitial.showAd(listener);
        idleFor(11);

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
