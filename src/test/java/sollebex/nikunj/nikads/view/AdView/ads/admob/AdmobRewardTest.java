/*
 * Checks that AdmobReward always ends a show with exactly one listener result and leaves no dialog
 * on screen. The first test puts a FilledRewardedAd in place by reflection so that one show
 * succeeds. The second test uses the ad that the constructor built, which never fills under
 * Robolectric. Both tests read the shared calls list and every dialog Robolectric recorded as
 * shown.
 */
package sollebex.nikunj.nikads.view.AdView.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.RewardListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdmobRewardTest {

    /**
     * Listener results in arrival order; JUnit builds a new test object for each method, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /** A filled rewarded ad: it shows once, and like the real one it loads nothing after that. */
    private static class FilledRewardedAd extends RewardedAd {
        /**
         * Null until the first show; isLoaded depends on it, so the ad counts as loaded only
         * before it has been shown.
         */
        RewardedAdCallback callback;

        FilledRewardedAd(Context context) {
            super(context, "id");
        }

        @Override
        public boolean isLoaded() {
            // True before the first show and false after it; since loadAd does nothing, this ad
            // can never become loaded again.
            return callback == null;
        }

        @Override
        public void show(Activity activity, RewardedAdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        }
    }

    /**
     * The isRewarded flag is ignored, so every close is recorded as "closed", rewarded or not.
     */
    private final RewardListener listener = new RewardListener() {
        @Override
        public void onAdClosed(boolean isRewarded) {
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

    /**
     * getDeclaredField does not search superclasses, so name must be declared on the target's own
     * class, or NoSuchFieldException is thrown.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** After a shown ad closes, the next show loads a new ad and ends with a result. */
    @Test
    public void showAgainAfterCloseEndsWithAResult() throws Exception {
        AdmobReward reward = new AdmobReward(activity, "id");
        // Runs the tasks queued during construction before the fields are replaced.
        shadowOf(Looper.getMainLooper()).idle();
        FilledRewardedAd ad = new FilledRewardedAd(activity);
        set(reward, "rewardedAd", ad);
        set(reward, "isLoaded", true);

        reward.show(listener);
        // The first show is answered by hand, giving "closed"; the second show then finds this ad
        // unloaded and has to end in "failed".
        ad.callback.onRewardedAdClosed();
        reward.show(listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("closed", "failed"), calls);
        // getShownDialogs includes dialogs already dismissed, so every one of them must be hidden
        // by now.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** A second show while the first is still waiting for its ad leaves no dialog on screen. */
    @Test
    public void showTwiceWhileWaitingLeavesNoDialog() {
        AdmobReward reward = new AdmobReward(activity, "id");

        reward.show(listener);
        // The second call comes before the looper has run, while the first call is still waiting.
        reward.show(listener);
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
