/*
 * Drives CollageActivity with solid red, green and blue photos, and reaches the collage view
 * through TemplateCollage_newActivity's static fields. render draws that view at its collage size.
 * The tests sample pixels at the centres of expected slots to check which photo fills which slot
 * after choosing a layout, rounding corners, adding a sticker or saving. One test checks every
 * template's geometry for 1 to 9 photos, and one checks that disposing the gradient list leaves a
 * shared drawable bitmap alone.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CollageActivityTest {
    /**
     * Gives each test a fresh directory for its photo files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled in setUp in red, green, blue order; the slot checks rely on photos filling slots in
     * this order.
     */
    private final ArrayList<String> uris = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // GalleryPhotos.solid writes one colour into the file and returns the string that goes
        // into the "uris" extra.
        uris.add(GalleryPhotos.solid(tmp.newFile("red.png"), Color.RED));
        uris.add(GalleryPhotos.solid(tmp.newFile("green.png"), Color.GREEN));
        uris.add(GalleryPhotos.solid(tmp.newFile("blue.png"), Color.BLUE));
    }

    private CollageActivity open() {
        // The intent has no component; buildActivity targets it at CollageActivity.
        Intent intent = new Intent().putStringArrayListExtra("uris", uris);
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    /**
     * Draws the static tlView into a bitmap of its collage width and height, so the pixel checks
     * use collage coordinates.
     */
    private static Bitmap render() {
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        return TemplateView_new.loadBitmapFromView(v, v.getCollageWidth(), v.getCollageHeight());
    }

    @Test
    public void threePhotosOpenInAThreeSlotGrid() {
        open();
        ViewGroup slots = (ViewGroup) TemplateCollage_newActivity.tlView.findViewById(R.id.imgvwlayout);
        int visible = 0;
        // Counts only the slot views that are visible, so hidden spare slots in the layout don't
        // count.
        for (int i = 0; i < slots.getChildCount(); i++) {
            if (slots.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
        }
        assertEquals(3, visible);
        // first layout: one photo on the left half, two stacked on the right
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        // (w/4, h/2) is the centre of the left half; (3w/4, h/4) and (3w/4, 3h/4) are the centres
        // of the top and bottom right quarters.
        assertEquals(Color.RED, out.getPixel(w / 4, h / 2));
        assertEquals(Color.GREEN, out.getPixel(w * 3 / 4, h / 4));
        assertEquals(Color.BLUE, out.getPixel(w * 3 / 4, h * 3 / 4));
    }

    @Test
    public void pickingAnotherLayoutRelaysThePhotos() {
        open();
        // The template button opens the layout list inside ly_sub_function.
        TemplateCollage_newActivity.viewTemplateBottomBar1.ly_template.performClick();
        WBHorizontalListView list = (WBHorizontalListView) TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.templateList);
        // The list shows exactly the templates TemplateManager has for three photos.
        assertEquals(new TemplateManager(list.getContext(), 3).getCount(), list.getAdapter().getCount());
        // Picks position 1, then idles the looper so the posted relayout runs before rendering.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // second layout: three columns
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        // w/6, w/2 and 5w/6 are the centres of three equal columns. Green is checked at a quarter
        // and at three quarters of the height, so it fills the whole middle column.
        assertEquals(Color.RED, out.getPixel(w / 6, h / 2));
        assertEquals(Color.GREEN, out.getPixel(w / 2, h / 4));
        assertEquals(Color.GREEN, out.getPixel(w / 2, h * 3 / 4));
        assertEquals(Color.BLUE, out.getPixel(w * 5 / 6, h / 2));
    }

    @Test
    public void aPhotoShowsOnlyInsideItsSlantedSlotAndItsRoundedCorners() {
        // Removes blue before opening, so this test works with two photos.
        uris.remove(2);
        CollageActivity activity = open();
        TemplateCollage_newActivity.viewTemplateBottomBar1.ly_template.performClick();
        WBHorizontalListView list = (WBHorizontalListView) TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.templateList);
        // Position 2 in the two-photo list is the diagonal layout.
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // diagonal layout: red above the line from top right to bottom left, green below it
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        // (w/4, h/4) lies above the line from top right to bottom left, and (3w/4, 3h/4) lies
        // below it.
        assertEquals(Color.RED, out.getPixel(w / 4, h / 4));
        assertEquals(Color.GREEN, out.getPixel(w * 3 / 4, h * 3 / 4));

        activity.findViewById(R.id.ly_adjust).performClick();
        ((SeekBar) TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.sb_corner)).setProgress(60);
        View slot = ((ViewGroup) TemplateCollage_newActivity.tlView.findViewById(R.id.imgvwlayout)).getChildAt(0);
        Bitmap alone = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(alone));
        // Pixel (2, 2) sits inside the rounded-off corner and must be fully transparent, while the
        // slot's inner quarter point stays red.
        assertEquals(0, Color.alpha(alone.getPixel(2, 2)));
        assertEquals(Color.RED, alone.getPixel(slot.getWidth() / 4, slot.getHeight() / 4));
    }

    @Test
    public void everyPhotoCountHasGridsWithOneSlotPerPhotoInsideTheCanvas() {
        for (int count = 1; count <= 9; count++) {
            // Passes a null context, so the template geometry is read without any Android
            // resources.
            TemplateManager manager = new TemplateManager(null, count);
            assertTrue(manager.getCount() >= 3);
            for (int i = 0; i < manager.getCount(); i++) {
                TemplateRes res = (TemplateRes) manager.getRes(i);
                assertEquals(res.getName(), count, res.getCollageInfo().size());
                for (LibCollageInfo info : res.getCollageInfo()) {
                    // At scale 1 the rectangle is in grid units. It must lie inside 0..GRID on
                    // both axes and have a positive width and height.
                    android.graphics.Rect r = info.GetRect(1f);
                    assertTrue(res.getName(), r.left >= 0 && r.top >= 0 && r.right <= LibCollageInfo.GRID
                            && r.bottom <= LibCollageInfo.GRID && r.width() > 0 && r.height() > 0);
                }
            }
        }
    }

    @Test
    public void releasingTheGradientListLeavesTheSharedResetImageIntact() {
        CollageActivity activity = open();
        // Holds the bitmap behind the reset drawable before the gradient list is built, to check
        // later that disposing the list doesn't recycle it.
        Bitmap shared = ((BitmapDrawable) activity.getDrawable(R.drawable.reset)).getBitmap();
        TemplateCollage_newActivity.viewTemplateBottomBar1.ly_common.performClick();
        TemplateCollage_newActivity.common_bar.findViewById(R.id.item_gradient).performClick();
        // Idling lets the gradient bar finish building before dispose is called.
        shadowOf(Looper.getMainLooper()).idle();
        TemplateCollage_newActivity.mGradientBarView.dispose();
        assertFalse(shared.isRecycled());
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreen() {
        CollageActivity activity = open();
        // The share button saves the collage and then starts the share screen.
        activity.findViewById(R.id.ly_share_container).performClick();
        File[] files = SaveToSD.getSaveDir(activity, SaveDIR.PICTURESAPPDIR).listFiles();
        assertNotNull(files);
        // The save folder must hold exactly one file, the JPEG written by this save.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getAbsolutePath());
        // The saved width equals the collage width, so the picture is saved at collage size, not
        // screen size.
        assertEquals(TemplateCollage_newActivity.tlView.getCollageWidth(), saved.getWidth());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // ShareActivity receives the saved file's absolute path in the "imagePath" extra.
        assertEquals(files[0].getAbsolutePath(), next.getStringExtra("imagePath"));
    }

    @Test
    public void theSavedPictureHasNoFrameOrHandlesOfTheSelectedSticker() {
        CollageActivity activity = open();
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        // Adds a 40x40 blue sticker, which becomes the current sticker. Idling lets the view
        // finish placing it.
        TemplateCollage_newActivity.tlView.addSticker(sticker);
        shadowOf(Looper.getMainLooper()).idle();
        // the sticker is centred; its right-top handle (orange) lies over the green photo
        float[] corners = TemplateCollage_newActivity.tlView.getcurrentSticker().getMappedCorners();
        activity.findViewById(R.id.ly_share_container).performClick();
        File saved = SaveToSD.getSaveDir(activity, SaveDIR.PICTURESAPPDIR).listFiles()[0];
        // Samples 6 px right of and above that corner, where the handle would be drawn. The
        // thresholds leave room for JPEG compression error, but the pixel must still be the green
        // photo.
        int pixel = BitmapFactory.decodeFile(saved.getAbsolutePath()).getPixel((int) corners[2] + 6, (int) corners[3] - 6);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 60 && Color.green(pixel) > 200 && Color.blue(pixel) < 60);
    }
}
