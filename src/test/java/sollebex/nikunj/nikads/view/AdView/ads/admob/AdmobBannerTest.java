package sollebex.nikunj.nikads.view.AdView.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sollebex.nikunj.nikads.view.AdView.ads.interfaces.BannerListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdmobBannerTest {

    private int failures;

    /** A banner replaced in its container is destroyed, so only the newest one still reports. */
    @Test
    public void replacedBannerIsDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        BannerListener listener = new BannerListener() {
            @Override
            public void onAdFailed() {
                failures++;
            }
        };

        AdmobBanner.show(activity, "id", container, listener);
        AdmobBanner.show(activity, "id", container, listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertEquals(1, failures);
    }
}
