/*
 * Checks that Base_am_interstial_new reports exactly one failure for each ShowInterstial call when
 * no ad fills, including a second call on the same instance. Each call gets a listener that tags
 * its entries with a name, so the shared list shows which call each result belongs to. After both
 * calls, no progress dialog may still be showing.
 */
package sollebex.nikunj.nikads.view.handling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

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

import sollebex.nikunj.nikads.view.i.InterstialListner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base_am_interstial_newTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * The name prefix makes a result from the wrong call, or a repeated one, show up in the list.
     */
    private InterstialListner listener(final String name) {
        return new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                calls.add(name + " closed");
            }

            @Override
            public void onAdFailedClick() {
                calls.add(name + " failed");
            }

            @Override
            public void onAdInstallClick() {
                calls.add(name + " install");
            }
        };
    }

    /**
     * With no ad filling, each call ends once through the failed path, also when the same instance
     * is shown again after its ad failed, and no progress dialog is left on screen.
     */
    @Test
    public void showInterstialFailsOncePerCallAndLeavesNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Base_am_interstial_new interstitial = new Base_am_interstial_new(activity);

        interstitial.ShowInterstial(listener("first"));
        // The list is still empty right after the call, so the failure arrives only later, after
        // looper time passes.
        assertEquals(new ArrayList<String>(), calls);
        // Advances the main looper's clock by 11 seconds and runs every delayed task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(Arrays.asList("first failed"), calls);

        // The second call reuses the instance after its failure; the first listener must hear
        // nothing more, so only "second failed" is added.
        interstitial.ShowInterstial(listener("second"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(Arrays.asList("first failed", "second failed"), calls);

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
