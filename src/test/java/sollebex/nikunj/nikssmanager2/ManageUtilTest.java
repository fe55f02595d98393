/*
 * Checks ManageUtil's import of the family collage template list into DBFlow, and the frame and
 * sticker catalogue models. setUp starts FlowManager with the generated database holder on the
 * Robolectric application, before any save or query runs. The import tests write LIST to the
 * external cache path lenseFrame/jsonfile/index_familycollage.json. They then call
 * getFamilyCollageTemplateDirectoryList and check the listener counts and the NewLenseModel and
 * LenseImagesItem rows. The last test saves frame and sticker rows and queries them by category.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManageUtilTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Each test gets a fresh Robolectric application, so the tables start empty; the row
        // counts below depend on that.
        FlowManager.init(new FlowConfig.Builder(ctx)
                .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class).build());
    }

    /**
     * Duo has 2 images and lock 0; Trio has 1 image and lock 1; one import therefore gives 2
     * template rows and 3 image rows.
     */
    private static final String LIST = "[{\"Name\":\"Duo\",\"categoryName\":\"2\",\"demourl\":\"http://localhost/Duo/demo.png\","
            + "\"bgurl\":\"\",\"lock\":0,\"images\":[{\"imageurl\":\"http://localhost/Duo/bg.png\",\"name\":\"bg.png\"},"
            + "{\"imageurl\":\"http://localhost/Duo/mask1.png\",\"name\":\"mask1.png\"}]},"
            + "{\"Name\":\"Trio\",\"categoryName\":\"3\",\"demourl\":\"http://localhost/Trio/demo.png\",\"bgurl\":\"\",\"lock\":1,"
            + "\"images\":[{\"imageurl\":\"http://localhost/Trio/bg.png\",\"name\":\"bg.png\"}]}]";

    @Test
    public void templateListImportFillsTablesOnceAndCallsComplete() throws Exception {
        File dir = new File(ctx.getExternalCacheDir(), "lenseFrame/jsonfile");
        // mkdirs returns true only if the directory did not exist yet, which confirms the cache
        // starts empty.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "index_familycollage.json"))) {
            out.write(LIST.getBytes(StandardCharsets.UTF_8));
        }
        // A one-element array lets the anonymous listener increment a count owned by the test
        // method.
        final int[] completed = {0};
        NikssListner listener = new NikssListner() {
            @Override
            public void onComplete() {
                completed[0]++;
            }

            @Override
            public void onFailed() {
            }
        };

        new ManageUtil(ctx).getFamilyCollageTemplateDirectoryList(listener);
        // The second import of the same list must still call onComplete.
        new ManageUtil(ctx).getFamilyCollageTemplateDirectoryList(listener);

        assertEquals(2, completed[0]);
        // The counts stay at 2 templates and 3 images after two imports, so importing again does
        // not duplicate rows.
        assertEquals(2, SQLite.select().from(NewLenseModel.class).queryList().size());
        assertEquals(3, SQLite.select().from(LenseImagesItem.class).queryList().size());
        NewLenseModel duo = SQLite.select().from(NewLenseModel.class)
                .where(NewLenseModel_Table.name.eq("Duo")).querySingle();
        assertNotNull(duo);
        assertEquals("2", duo.getCategoryName());
        List<LenseImagesItem> images = duo.getImagesItemList();
        assertEquals(2, images.size());
        // Index 1 is mask1.png, the second image in the JSON, so images keep their list order.
        assertEquals("http://localhost/Duo/mask1.png", images.get(1).getImageurl());
        NewLenseModel trio = SQLite.select().from(NewLenseModel.class)
                .where(NewLenseModel_Table.name.eq("Trio")).querySingle();
        // The JSON lock value 1 comes back from getLock as the number 1.
        assertEquals(1, trio.getLock());
        assertEquals("bg.png", trio.getImagesItemList().get(0).getName());
    }

    @Test
    public void aMissingListKeepsTheStoredTemplatesAndReportsAFailure() throws Exception {
        File list = new File(ctx.getExternalCacheDir(), "lenseFrame/jsonfile/index_familycollage.json");
        assertTrue(list.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(list)) {
            out.write(LIST.getBytes(StandardCharsets.UTF_8));
        }
        // Index 0 counts completions and index 1 counts failures.
        final int[] calls = {0, 0};
        NikssListner listener = new NikssListner() {
            @Override
            public void onComplete() {
                calls[0]++;
            }

            @Override
            public void onFailed() {
                calls[1]++;
            }
        };
        new ManageUtil(ctx).getFamilyCollageTemplateDirectoryList(listener);
        // Deleting the file after the first import leaves nothing for the second import to read.
        assertTrue(list.delete());

        new ManageUtil(ctx).getFamilyCollageTemplateDirectoryList(listener);

        // The first import completes and the second fails; each listener method is called exactly
        // once.
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        // The failed import leaves the earlier 2 template rows and 3 image rows untouched.
        assertEquals(2, SQLite.select().from(NewLenseModel.class).queryList().size());
        assertEquals(3, SQLite.select().from(LenseImagesItem.class).queryList().size());
        // The list's own path stays free for the next download of it.
        assertFalse(list.exists());
    }

    @Test
    public void catalogueRowsGetIdsAndAreFoundByCategory() {
        BaseFrameModel frame = new BaseFrameModel("f1.png", "Wood", 1, "/x/Frame/Wood/f1.png");
        frame.save();
        new BaseFrameModel("f2.png", "Wood", 1, "/x/Frame/Wood/f2.png").save();
        new BaseFrameModel("g1.png", "Gold", 1, "/x/Frame/Gold/g1.png").save();
        BaseStickerModel sticker = new BaseStickerModel("s1.png", "Love", 1, "/x/sticker/Love/s1.png");
        sticker.save();

        // Each save gives its model a positive id, which is read back from the same object.
        assertTrue(frame.getId() > 0);
        assertTrue(sticker.getId() > 0);
        List<BaseFrameModel> wood = SQLite.select().from(BaseFrameModel.class)
                .where(BaseFrameModel_Table.cat_name.eq("Wood")).queryList();
        assertEquals(2, wood.size());
        // The first Wood row is f1.png, and its id matches the saved object's id.
        assertEquals("f1.png", wood.get(0).getName());
        assertEquals(frame.getId(), wood.get(0).getId());
        assertEquals(2, SQLite.select().from(BaseFrameModel.class)
                .groupBy(BaseFrameModel_Table.cat_name).queryList().size());
        List<BaseStickerModel> love = SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq("Love")).queryList();
        assertEquals("/x/sticker/Love/s1.png", love.get(0).getStore_path());
        // The one sticker gives one distinct category, Love.
        assertEquals(1, SQLite.select(BaseStickerModel_Table.cat_name.distinct())
                .from(BaseStickerModel.class).queryList().size());
    }
}
