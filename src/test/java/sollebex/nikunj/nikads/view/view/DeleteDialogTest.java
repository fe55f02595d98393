/*
 * Checks that a real touch on DeleteDialog's yes button reaches the listener. The dialog is built
 * through the fluent builder and shown, and the looper is idled so it gets laid out. tap then
 * sends a down and an up to the dialog's decor view, which leaves normal touch dispatch to pick
 * the receiving view.
 */
package sollebex.nikunj.nikads.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.DialogClicker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteDialogTest {

    /**
     * A tap on the yes button reaches its card: the dialog closes and the listener hears yes, and
     * the host Activity stays.
     */
    @Test
    public void tapOnYesCallsYesClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // setButtonListner returns the builder, so listener, cancelable flag and colour are all
        // set before show.
        new DeleteDialog().createRateDialog(activity)
                .setButtonListner(new DialogClicker() {
                    @Override
                    public void yesClicked() {
                        calls.add("yes");
                    }

                    @Override
                    public void noClicked() {
                        calls.add("no");
                    }

                    @Override
                    public void useClicked() {
                        calls.add("use");
                    }
                })
                .setCancelable(false)
                .setColor(R.color.ads_button)
                .show();
        // Lets the dialog finish showing and laying out, so the yes button has a position and a
        // size before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A real touch is used instead of performClick, so a view stacked above the yes button
        // would take the tap and the test would fail.
        tap(dialog, dialog.findViewById(R.id.yesexit));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("yes"), calls);
        assertFalse(dialog.isShowing());
        // The activity is not finishing, so yes closes only the dialog and not its host.
        assertFalse(activity.isFinishing());
    }

    /**
     * Taps the centre of target in window coordinates; for example, a target at (100, 200) that is
     * 80 by 40 is tapped at (140, 220).
     */
    private static void tap(Dialog dialog, View target) {
        int[] onScreen = new int[2];
        target.getLocationInWindow(onScreen);
        float x = onScreen[0] + target.getWidth() / 2f;
        float y = onScreen[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = dialog.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so it counts as a
        // plain click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
