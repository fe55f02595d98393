/*
 * Checks that the native and interstitial helpers end instead of retrying forever. start opens an
 * Activity and stores a Response giving admob and unity the chosen shares, with facebook fixed at
 * 0. settles then steps the main looper and reports whether it ever runs out of tasks.
 */
package sollebex.nikunj.nikads.view.AdView.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.remote.constant.Constant;
import sollebex.nikunj.nikads.view.AdView.remote.db.TinyDB;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdUtilsTest {

    /**
     * Short unit ids are written for admob and facebook; unity gets none.
     */
    private Activity start(String admob, String unity) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Response response = new Gson().fromJson("{\"remoteData\":{"
                + "\"admob\":{\"percentages\":\"" + admob + "\",\"native_ad\":\"n\",\"interstitial_ad\":\"i\"},"
                + "\"facebook\":{\"percentages\":\"0\",\"native_ad\":\"n\",\"interstitial_ad\":\"i\"},"
                + "\"unity\":{\"percentages\":\"" + unity + "\"}}}", Response.class);
        new TinyDB(activity).putObject(Constant.REMOTE, response);
        return activity;
    }

    /** Runs the main looper's tasks one by one; true once nothing more is queued. */
    private static boolean settles() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop is capped at 50 tasks, so a loader that keeps re-posting retries makes this
        // return false instead of hanging the test.
        for (int i = 0; i < 50; i++) {
            if (looper.isIdle()) {
                return true;
            }
            looper.runOneTask();
        }
        // Still busy after 50 tasks counts as not settled.
        return looper.isIdle();
    }

    /** With no ad filling, the native loaders stop retrying instead of loading on and on. */
    @Test
    public void failingNativeLoadsStop() {
        // Admob gets every turn, so every loader requests an admob native ad, and none fills here.
        Activity activity = start("100", "0");
        RelativeLayout layout = new RelativeLayout(activity);

        // The looper settles after each loader separately, so a retry loop is caught at the call
        // that started it.
        NativeUtil.loadNative(activity, layout);
        assertTrue(settles());
        NativeLongUtil.loadNative(activity, layout, null);
        assertTrue(settles());
        NativeLongUtil.loadNative1(activity, layout, null);
        assertTrue(settles());
    }

    /** A Unity turn shows no interstitial, and the caller is told so. */
    @Test
    public void unityInterstitialReportsFailure() {
        final List<String> calls = new ArrayList<>();
        // Unity gets every turn.
        InterstitialAdUtil util = new InterstitialAdUtil(start("0", "100"));

        util.showInterstitial(new InterstitialAdUtil.Callback() {
            @Override
            public void OnClose() {
                calls.add("closed");
            }

            @Override
            public void OnFailed() {
                calls.add("failed");
            }
        });

        // No looper idle runs between the show call and this check, so the failure must be
        // reported synchronously, and OnClose is never called.
        assertEquals(Arrays.asList("failed"), calls);
    }
}
