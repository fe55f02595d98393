/*
 * Checks how RemoteDatas picks a network from percentage shares. The store helper writes a
 * Response holding only the three percentages into TinyDB under Constant.REMOTE, then builds a
 * RemoteDatas on it. Each test therefore starts from exactly the shares it passes in.
 */
package sollebex.nikunj.nikads.view.AdView.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.remote.constant.Constant;
import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;
import sollebex.nikunj.nikads.view.AdView.remote.db.TinyDB;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteDatasTest {

    /**
     * The shares are quoted in the JSON, so they reach Response as strings; no unit ids are
     * written.
     */
    private static RemoteDatas store(String admob, String facebook, String unity) {
        Application app = RuntimeEnvironment.getApplication();
        Response response = new Gson().fromJson("{\"remoteData\":{"
                + "\"admob\":{\"percentages\":\"" + admob + "\"},"
                + "\"facebook\":{\"percentages\":\"" + facebook + "\"},"
                + "\"unity\":{\"percentages\":\"" + unity + "\"}}}", Response.class);
        new TinyDB(app).putObject(Constant.REMOTE, response);
        return new RemoteDatas(app);
    }

    /**
     * 50/30/20 interleaves the networks in ten turns, then the rotation starts over.
     */
    @Test
    public void currentAdRotatesByPercentages() {
        RemoteDatas remoteDatas = store("50", "30", "20");

        List<AdType> turns = new ArrayList<>();
        // Eleven calls cover one full round of ten turns plus the first turn of the next round.
        for (int i = 0; i < 11; i++) {
            turns.add(remoteDatas.getCurrentAd());
        }

        AdType a = AdType.ADMOB, f = AdType.FACEBOOK, u = AdType.UNITY;
        // In the first ten turns admob appears 5 times, facebook 3 and unity 2, one turn per 10
        // percent; the eleventh turn, admob, starts the next round.
        assertEquals(Arrays.asList(a, f, u, a, f, u, a, f, a, a, a), turns);
    }

    /** With every share under 10 (ads switched off) no network is chosen, and nothing throws. */
    @Test
    public void allSharesOffGiveNoCurrentAd() {
        // A share of 0 earns no turns, so the round is empty; the test expects null rather than an
        // exception.
        assertNull(store("0", "0", "0").getCurrentAd());
    }
}
