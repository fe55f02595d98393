/*
 * Runs FamilyTemplateActivity end to end against a local HTTP server. setUp serves files from a
 * local folder on a free port and extracts the bundled jsonfile.zip asset into lenseFrame under
 * the external cache. It rewrites the list's host and port to that server and installs a Picasso
 * singleton. Tests tap cards in the nested RecyclerViews, and waitFor hands FileDownloader's start
 * requests to its service and pumps the main looper. Each wait ends when the database shows the
 * template as downloaded, and the tests then check the files and the activity result.
 */
package sollebex.nikunj.nikssmanager2.ui.lenseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.core.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sollebex.nikunj.nikssmanager2.NikApp;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;

@RunWith(RobolectricTestRunner.class)
@Config(application = NikApp.class)
public class FamilyTemplateActivityTest {

    /**
     * Each test starts its own server in setUp and stops it in tearDown, so every test has its own
     * port.
     */
    private HttpServer server;
    private NikApp app;
    /**
     * Holds the extracted list and the download folders, for example lenseFrame/Duo.
     */
    private File lenseFrame;

    @Before
    public void setUp() throws Exception {
        app = (NikApp) RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(app)
                .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class).build());
        // The template server stand-in's files, served on a free local port.
        final File files = new File("stubs/templateserver/files");
        // Port 0 lets the OS choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under files, so GET /Duo/bg.png reads files/Duo/bg.png;
            // a missing file gets a 404 with no body.
            File file = new File(files, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // For HttpServer, -1 means no body follows, while 0 would mean a chunked body, so an
            // empty file must be sent as -1.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The bundled list, extracted as the home screen does, pointed at that port.
        lenseFrame = new File(app.getExternalCacheDir(), "lenseFrame");
        lenseFrame.mkdirs();
        File zip = new File(lenseFrame, "jsonfile.zip");
        try (InputStream in = app.getAssets().open("jsonfile.zip"); OutputStream out = new FileOutputStream(zip)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        new ZipFile(zip).extractAll(lenseFrame.getAbsolutePath());
        File list = new File(lenseFrame, "jsonfile/index_familycollage.json");
        String json = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
        // If the server got port 54321, every localhost:8765 in the list becomes localhost:54321.
        Files.write(list.toPath(), json.replace("localhost:8765", "localhost:" + server.getAddress().getPort())
                .getBytes(StandardCharsets.UTF_8));
        // Robolectric creates no content providers, so Picasso's provider never gets its context.
        try {
            // setSingletonInstance throws IllegalStateException if a singleton is already set in
            // this JVM, and that instance is then kept.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Idles the main looper until the condition holds, starting FileDownloader's in-process service when asked. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 60-second wall-clock limit; the assert fails with "timed out" instead of looping
        // forever.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric records startService calls without running them, so each recorded intent
            // is passed to a newly built SharedMainProcessService through onStartCommand.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            // FileDownloader hands its callbacks to the main looper a few milliseconds later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives the download threads time to run between looper idles.
            Thread.sleep(20);
        }
    }

    /**
     * Row picks a child of the outer list and column a child of that row's inner list; only
     * laid-out views are children, so the indices count visible items.
     */
    private static View card(Activity activity, int row, int column) {
        RecyclerView rows = activity.findViewById(R.id.recycler_sticker_manager);
        RecyclerView cells = rows.getChildAt(row).findViewById(R.id.item_sticker_recyler);
        return cells.getChildAt(column).findViewById(R.id.lay_card);
    }

    private static NewLenseModel template(String name) {
        // querySingle gives null when no row has that name, so callers that dereference the result
        // need the row to exist.
        return SQLite.select().from(NewLenseModel.class).where(NewLenseModel_Table.name.eq(name)).querySingle();
    }

    private static DownloadedNewLenseModel downloaded(String name) {
        return SQLite.select().from(DownloadedNewLenseModel.class)
                .where(DownloadedNewLenseModel_Table.name.eq(name)).querySingle();
    }

    @Test
    public void freeTemplateDownloadsThenSecondTapReturnsItsFolder() throws Exception {
        ActivityController<FamilyTemplateActivity> controller = Robolectric.buildActivity(FamilyTemplateActivity.class).setup();
        FamilyTemplateActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = activity.findViewById(R.id.recycler_sticker_manager);
        // The bundled list gives 3 category rows, and the first row is titled "Two Frame".
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Two Frame", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_sticker_header)).getText().toString());
        // The hidden no-internet panel shows that the list loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.nointernet).getVisibility());

        card(activity, 0, 0).performClick();
        final File folder = new File(lenseFrame, "Duo");
        // Waits until a DownloadedNewLenseModel row for Duo exists and the template's
        // getTotalImage reads 0.
        waitFor(() -> downloaded("Duo") != null && template("Duo").getTotalImage() == 0);
        for (String file : new String[]{"demo.png", "bg.png", "mask_1.png", "mask_2.png", "index.json"}) {
            assertTrue(file, new File(folder, file).length() > 0);
        }
        // The stored folder path ends in a slash.
        assertEquals(folder.getAbsolutePath() + "/", downloaded("Duo").getFolderpath());
        assertEquals(0, downloaded("Duo").getLock());

        // A second tap on the downloaded free template finishes the activity with that folder path
        // as the "data" extra.
        card(activity, 0, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(folder.getAbsolutePath() + "/", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void noInternetPanelLeavesWhenTryAgainLoadsTheTemplates() throws Exception {
        File list = new File(lenseFrame, "jsonfile/index_familycollage.json");
        File aside = new File(lenseFrame, "aside.json");
        // With the list moved aside, the first load fails and the activity shows the no-internet
        // panel.
        assertTrue(list.renameTo(aside));
        FamilyTemplateActivity activity = Robolectric.buildActivity(FamilyTemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View noInternet = activity.findViewById(R.id.nointernet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        // The list is put back before try again, so the retry can load it.
        assertTrue(aside.renameTo(list));
        activity.findViewById(R.id.tryagian).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, noInternet.getVisibility());
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_sticker_manager)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void lockedTemplateFallsBackToInterstitialAndOffersUseOnceDownloaded() throws Exception {
        FamilyTemplateActivity activity = Robolectric.buildActivity(FamilyTemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pair, at row 0 and column 1, starts locked.
        assertEquals(1, template("Pair").getLock());

        card(activity, 0, 1).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        // btnUnlock starts the unlock flow; the wait below covers the download it triggers.
        unlock.findViewById(R.id.btnUnlock).performClick();
        final File folder = new File(lenseFrame, "Pair");
        waitFor(() -> downloaded("Pair") != null && template("Pair").getTotalImage() == 0);

        // The reward ad does not fill, so the interstitial runs instead; it does not fill either,
        // and only its close would unlock: the template stays locked.
        assertEquals(1, template("Pair").getLock());
        // The downloaded row keeps lock 1 as well.
        assertEquals(1, downloaded("Pair").getLock());
        assertTrue(new File(folder, "mask_2.png").length() > 0);
        // The failed reward keeps the "use now" offer, and USE hands the folder back.
        View use = unlock.findViewById(R.id.btnuse);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(folder.getAbsolutePath() + "/", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
