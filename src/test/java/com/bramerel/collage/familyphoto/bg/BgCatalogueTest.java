/*
 * Robolectric tests of the background catalogues, run with a plain Application in place of the
 * app's own. Built-in managers are checked for entry counts, and their entries are checked to
 * load. A fake downloaded pack is written to disk, scanned by MaterialResDiskManager, and listed
 * by the group and item managers. Deleting a pack is checked to remove its folder and drop it from
 * a manager that shares the list. setUp clears the disk manager's static list first, so scans from
 * earlier tests do not carry over.
 */
package com.bramerel.collage.familyphoto.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

import org.robolectric.RuntimeEnvironment;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.manager.MaterialResDiskManager;
import com.bramerel.collage.familyphoto.manager.MaterialResManager;
import com.bramerel.collage.familyphoto.manager.NewBgManager;
import com.bramerel.collage.familyphoto.other.GradientManager;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBMaterialFactory;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BgCatalogueTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The disk manager keeps its pack list in static state, which outlives a single test.
        MaterialResDiskManager.clearList();
    }

    /** Loads an image item through the listener, as the panels do. */
    private static Bitmap loadImage(WBImageRes res, Context ctx) {
        // The one-element arrays let the anonymous listener pass results out; if the listener were
        // called only after getImageBitmap returned, the helper would return null without failing.
        final Bitmap[] out = new Bitmap[1];
        final boolean[] failed = new boolean[1];
        res.getImageBitmap(ctx, new WBImageRes.OnResImageLoadListener() {
            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
                out[0] = bitmap;
            }

            @Override
            public void onImageLoadFaile() {
                failed[0] = true;
            }
        });
        assertTrue("load failed", !failed[0]);
        return out[0];
    }

    @Test
    public void builtInCataloguesGiveColoursGradientsAndTiledPatternsThatLoad() {
        // The second argument picks the catalogue: 0 gives gradients, 1 colours, 2 tiled patterns
        // and 4 a pack's items, as these assertions use it.
        BgManager gradients = new BgManager(ctx, 0, null);
        assertEquals(22, gradients.getCount());
        // Index 2 is the third entry, the one the comment below describes.
        GradientRes third = (GradientRes) gradients.getRes(2);
        assertNotNull(third.getIconBitmap());
        // Entry 3 lists its end colour first.
        assertEquals(ctx.getResources().getColor(R.color.bg_gradient_3_2), third.getColors()[0]);
        assertNotNull(third.getGradientDrawable());

        BgManager colours = new BgManager(ctx, 1, null);
        WBColorRes firstColour = (WBColorRes) colours.getRes(1);
        // The unsigned shift isolates the alpha byte; 0xFF means the colour is fully opaque.
        assertEquals(0xFF, firstColour.getColorValue() >>> 24);

        BgManager patterns = new BgManager(ctx, 2, null);
        assertEquals(18, patterns.getCount());
        for (int i = 0; i < patterns.getCount(); i++) {
            WBImageRes tile = (WBImageRes) patterns.getRes(i);
            assertNotNull(tile.getName(), tile.getIconBitmap());
            assertNotNull(tile.getName(), loadImage(tile, ctx));
            // Every pattern must use the TITLE fit type.
            assertEquals(WBImageRes.FitType.TITLE, tile.getFitType());
        }

        NewBgManager images = new NewBgManager(ctx, 1);
        // The last entry of NewBgManager mode 1 must give both an icon and a local bitmap.
        WBImageRes photo = (WBImageRes) images.getRes(images.getCount() - 1);
        assertNotNull(photo.getIconBitmap());
        assertNotNull(photo.getLocalImageBitmap());

        GradientManager gradientBar = new GradientManager(ctx);
        GradientDrawable drawable = ((GradientRes) gradientBar.getRes(0)).getGradientDrawable();
        assertNotNull(drawable);
    }

    /**
     * Creates parent folders, then writes a blank 4 by 4 PNG; the tests give these PNG bytes
     * .pdata and .jdata names.
     */
    private static void writePng(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void downloadedPackListsItsGroupAndNumberedImagesInNumericOrder() throws IOException {
        // A pack called spring, with numbered item folders created out of order (2, 10, 1).
        File pack = new File(ctx.getFilesDir(), "bgpics/spring");
        writePng(new File(pack, "group_icon.pdata"));
        for (String n : new String[]{"2", "10", "1"}) {
            writePng(new File(pack, n + "/icon.pdata"));
            writePng(new File(pack, n + "/main.jdata"));
        }
        // A folder with a name that is not a number and no main image, and an empty pack folder
        // beside spring.
        writePng(new File(pack, "notes/icon.pdata"));
        new File(ctx.getFilesDir(), "bgpics/empty").mkdirs();

        MaterialResDiskManager.UpdateDiskMaterialRes(ctx, "bgpics");
        List<WBMaterialRes> packs = MaterialResDiskManager.getDisRess("bgpics");
        BgGroupManager groups = new BgGroupManager(ctx, 0, packs);
        // Three built-in groups, then one per pack folder that holds content.
        assertEquals(5, groups.getCount());
        // A pack's group key is its folder name followed by _group_icon.
        assertNotNull(groups.getRes("spring_group_icon").getIconBitmap());

        BgManager springItems = new BgManager(ctx, 4, packs);
        // Three items, one per numbered folder.
        assertEquals(3, springItems.getCount());
        assertEquals("spring_name_1", springItems.getRes(0).getName());
        // Numeric order puts 10 last (1, 2, 10); string order would put "10" before "2".
        assertEquals("spring_name_10", springItems.getRes(2).getName());
        WBImageRes item = (WBImageRes) springItems.getRes(2);
        // Pack items load from the cache location and use the SCALE fit type, unlike the built-in
        // patterns' TITLE.
        assertEquals(WBRes.LocationType.CACHE, item.getImageType());
        assertNotNull(item.getIconBitmap());
        assertNotNull(loadImage(item, ctx));
        assertEquals(WBImageRes.FitType.SCALE, item.getFitType());

        // A nonzero mode lists the pack groups without the three built-in ones.
        assertEquals(2, new BgGroupManager(ctx, 1, packs).getCount());
    }

    @Test
    public void deletingAPackRemovesItsFolderAndTheManagerSeesTheSameList() {
        new File(ctx.getFilesDir(), "bgpics/old/1").mkdirs();
        // The factory builds the pack list from the bgpics folder, and the manager is given that
        // same list.
        List<WBMaterialRes> packs = WBMaterialFactory.CreateMaterialFromFilesDir(ctx, "bgpics");
        MaterialResManager manager = new MaterialResManager(ctx);
        manager.setMaterialRess(packs);
        WBMaterialRes old = (WBMaterialRes) manager.getRes("old");
        assertTrue(old.isContentExist());

        assertTrue(old.delMaterialFromFile());
        // Removes the pack only from the list the test holds; the count and lookup below expect
        // the manager to reflect that removal.
        packs.remove(old);

        assertTrue(!new File(ctx.getFilesDir(), "bgpics/old").exists());
        assertEquals(0, manager.getCount());
        assertNull(manager.getRes("old"));
    }
}
