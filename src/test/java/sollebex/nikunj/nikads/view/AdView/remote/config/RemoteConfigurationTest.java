/*
 * Checks RemoteConfiguration when the Remote Config fetch cannot reach a server. The callback must
 * stay silent while the constructor runs and must fire only after the main looper is drained. A
 * RemoteDatas built afterwards must then answer from the stored Response.
 */
package sollebex.nikunj.nikads.view.AdView.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigurationTest {

    /**
     * With no server, the fetch fails: the Response from the XML defaults is still stored, OnFailed
     * alone is called once after the constructor has returned, and RemoteDatas answers from it.
     */
    @Test
    public void failedFetchStoresResponseFromDefaultsAndCallsOnFailedOnce() {
        // Sets up the default FirebaseApp on the Robolectric application before
        // RemoteConfiguration is constructed.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();

        new RemoteConfiguration(activity, new RemoteConfiguration.Callback() {
            @Override
            public void OnSuccess() {
                calls.add("success");
            }

            @Override
            public void OnFailed() {
                calls.add("failed");
            }
        });
        // Nothing has been reported before the looper runs, so the result is posted rather than
        // called from inside the constructor.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("failed"), calls);
        // The RemoteDatas is built only after the callback has fired, so it reads whatever was
        // persisted by then.
        RemoteDatas remoteDatas = new RemoteDatas(activity);
        assertFalse(remoteDatas.getApps().isEmpty());
        assertFalse(remoteDatas.getApps2().isEmpty());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", remoteDatas.getAdmobInterstitialAd());
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", remoteDatas.getAdmobNativeAd());
        // With the stored default shares, the first turn goes to ADMOB.
        assertEquals(AdType.ADMOB, remoteDatas.getCurrentAd());
    }
}
