/*
 * Robolectric tests that walk the app's launch screens and check which activity each step starts,
 * using each shadowed activity's record of started intents. The next helper advances the paused
 * main looper by four seconds before it reads that record, so delayed navigation posts have run.
 * The start helper checks an intent's target class and then builds that activity, so one screen's
 * result becomes the next screen under test. Row counts in four DBFlow model tables check the
 * first-run import, its repeat on a second launch and a failing extraction. The exit test uses a
 * narrow screen qualifier to check that the promo grid's items fit.
 */
package com.bramerel.collage.familyphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.bramerel.collage.familyphoto.activity.ExitActivity;
import com.bramerel.collage.familyphoto.activity.First2Activity;
import com.bramerel.collage.familyphoto.activity.StartActivity;
import com.bramerel.collage.familyphoto.activity.ThankyouActivity;
import com.bramerel.collage.familyphoto.creation.AllIMGGridActivity;
import com.bramerel.collage.familyphoto.other.CollagePhotoSelector;
import com.bramerel.collage.familyphoto.other.FreeMultiPhotoSelectorActivity;
import com.bramerel.collage.familyphoto.other.FreeSinglePhotoSelectorActivity;
import com.google.common.util.concurrent.MoreExecutors;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.FamilyTemplateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start chain, home's buttons and first-run import, and the way out. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The Robolectric application, fetched again in setUp for each test; used to grant permissions
     * and to find the external files folder.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Creates Picasso's provider under the authority built from the package name, so Picasso
        // code that runs without an explicit context can get one.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // The AsyncTask background step then runs at once on the calling thread; its completion
        // step is still posted to the main looper, so tests idle the looper before reading
        // results.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
    }

    /**
     * Idles for four seconds of clock so timer-based navigation such as the splash delay fires,
     * then pops the next started intent, or returns null if none was started.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails on an intent for any other class, and throws if the intent is null; otherwise builds
     * the activity with that intent and takes it through setup (create, start, resume, visible).
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Loads the whole table through DBFlow's query builder and counts the list; this is fine for
     * the small tables these tests read.
     */
    private static int rows(Class<?> table) {
        return SQLite.select().from(table).queryList().size();
    }

    @Test
    public void splashLeadsThroughStartAndPlayToHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartActivity start = start(StartActivity.class, next(splash));
        // The splash must finish once it hands over to the start screen.
        assertTrue(splash.isFinishing());

        start.findViewById(R.id.id_start).performClick();
        First2Activity first2 = start(First2Activity.class, next(start));

        first2.findViewById(R.id.ivPlayer).performClick();
        // Home is checked only by its target class; no instance is built here.
        assertEquals(MainActivity.class.getName(), next(first2).getComponent().getClassName());
        assertTrue(first2.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreensAfterTheAdFails() {
        // Storage permission is granted before launch here; the first-run test takes the path
        // through the permission callback instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and screens are parallel arrays, so index i pairs a button with its expected
        // screen; both must keep the same length and order.
        int[] buttons = {R.id.creation, R.id.collageTemplate, R.id.collage, R.id.scapbook, R.id.slice};
        Class<?>[] screens = {AllIMGGridActivity.class, FamilyTemplateActivity.class, CollagePhotoSelector.class,
                FreeMultiPhotoSelectorActivity.class, FreeSinglePhotoSelectorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // next pops each click's intent, so each loop pass sees only its own start, and the
            // same home instance handles all five clicks.
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void firstRunImportFillsTheCataloguesOnce() {
        // Granted through the permission dialog on the first launch, then a second launch.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the permission nothing has been imported yet.
        assertEquals(0, rows(BaseStickerModel.class));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers a granted result straight to the callback, in place of the dialog's answer,
        // with request code 92 and the single storage permission.
        first.get().onRequestPermissionsResult(92, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the import's posted steps before the tables are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int stickers = rows(BaseStickerModel.class), backgrounds = rows(BaseBGModel.class);
        int frames = rows(BaseFrameModel.class), lenses = rows(DownloadedLenseResponse.class);
        assertEquals(4, stickers);
        assertEquals(5, backgrounds);
        assertEquals(4, frames);
        assertEquals(2, lenses);

        // A second launch with the permission already granted must leave every count unchanged, so
        // the import adds no duplicate rows.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stickers, rows(BaseStickerModel.class));
        assertEquals(backgrounds, rows(BaseBGModel.class));
        assertEquals(frames, rows(BaseFrameModel.class));
        assertEquals(lenses, rows(DownloadedLenseResponse.class));
    }

    @Test
    public void aBackgroundArchiveThatCannotUnpackLeavesHomeUpAndTheOtherCataloguesFilled() throws Exception {
        // a plain file where the backgrounds' folder should be makes that extraction fail
        assertTrue(new File(app.getExternalFilesDir(null), "BG").createNewFile());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed extraction leaves only the backgrounds table empty; the other three get the
        // same counts as a normal import.
        assertEquals(0, rows(BaseBGModel.class));
        assertEquals(4, rows(BaseStickerModel.class));
        assertEquals(4, rows(BaseFrameModel.class));
        assertEquals(2, rows(DownloadedLenseResponse.class));
    }

    @Test
    @Config(qualifiers = "w320dp-h560dp")
    public void backOnHomeOpensExitAndYesSaysThankYou() {
        // The splash stores the remote configuration that the exit screen's app list reads.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home starts the exit screen.
        home.onBackPressed();
        ExitActivity exit = start(ExitActivity.class, next(home));
        // the promo grid's items fit its four columns on a narrow screen
        ViewGroup apps = exit.findViewById(R.id.rvApplist);
        // At least four items must be laid out, and the loop checks that no child's right edge
        // passes the grid's width.
        assertTrue(apps.getChildCount() >= 4);
        for (int i = 0; i < apps.getChildCount(); i++) {
            assertTrue(apps.getChildAt(i).getRight() <= apps.getWidth());
        }

        exit.findViewById(R.id.id_yes).performClick();
        assertEquals(ThankyouActivity.class.getName(), next(exit).getComponent().getClassName());
        // Yes starts the thank-you screen and finishes the exit screen.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void splashOpensStartOnceWhenTheConfigFetchFails() {
        // No server answers here, so the fetch fails; the stored configuration comes from the defaults.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), next(splash).getComponent().getClassName());
        // RemoteDatas reads the stored configuration, which here must hold the default value.
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", new RemoteDatas(splash).getAdmobNativeAd());
        // Fifteen more seconds of clock must start nothing further, so a failed fetch must not
        // start the start screen a second time, for example once from its failure path and once
        // from a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
