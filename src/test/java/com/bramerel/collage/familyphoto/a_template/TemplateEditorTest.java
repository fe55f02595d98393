/*
 * Robolectric tests, with native graphics, for the template collage editor. setUp writes a
 * template into a temporary folder: an index JSON with two slots, two mask PNGs and two photos in
 * solid colours. It also points the static Constant.templatesPath and Constant.templateModel at
 * that template. open launches the editor with the photo URIs, and render idles the looper and
 * draws the static TemplateCollage_newActivity.tlView at its collage size. Each test taps, drags
 * or clicks panels on that shared static view, then samples pixels at fractions of the output to
 * check what each slot shows.
 */
package com.bramerel.collage.familyphoto.a_template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.GalleryPhotos;
import com.bramerel.collage.familyphoto.a_template.model.TemplateFile;
import com.bramerel.collage.familyphoto.other.LibCollageViewSelectorFiltertemplate;
import com.bramerel.collage.familyphoto.other.ShareActivity;
import com.bramerel.collage.familyphoto.util.Constant;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A new folder for each test under the temporary root; template() adds extra templates beside
     * it, in the same parent.
     */
    private File dir;
    /**
     * Photo URIs in slot order, red then blue; the drag test replaces entry 0.
     */
    private ArrayList<String> uris = new ArrayList<>();

    /**
     * A two-slot template (left and right halves of 1000 x 1000). The left slot's mask hides its
     * bottom quarter; the right one's mask is fully opaque. Photos: red and blue.
     */
    @Before
    public void setUp() throws Exception {
        dir = tmp.newFolder("tpl");
        // A single 1000 by 1000 template whose two slots are rectangles split at x = 500; each
        // slot names its mask file.
        String json = "{\"items\":[{\"width\":1000,\"height\":1000,"
                + "\"imageItems\":[{\"mask\":\"m1.png\",\"pointFs\":[[0,0],[500,0],[500,1000],[0,1000]]},"
                + "{\"mask\":\"m2.png\",\"pointFs\":[[500,0],[1000,0],[1000,1000],[500,1000]]}],"
                + "\"textItems\":[],\"stickerItems\":[]}]}";
        try (FileWriter w = new FileWriter(new File(dir, "index.json"))) {
            w.write(json);
        }
        Bitmap m1 = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(m1);
        // Only rows 0 to 29 of 40 are painted, so rows 30 to 39 (a quarter) stay transparent.
        c.clipRect(0, 0, 40, 30);
        c.drawColor(Color.WHITE);
        GalleryPhotos.write(m1, new File(dir, "m1.png"));
        Bitmap m2 = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        m2.eraseColor(Color.WHITE);
        GalleryPhotos.write(m2, new File(dir, "m2.png"));
        uris.add(GalleryPhotos.solid(new File(dir, "red.png"), Color.RED));
        uris.add(GalleryPhotos.solid(new File(dir, "blue.png"), Color.BLUE));
        // Both statics are read by the editor on launch and outlive each test, so setUp sets them
        // again every time.
        Constant.templatesPath = dir.getAbsolutePath() + "/";
        // The model is parsed from the same JSON as the file, so the two always agree.
        Constant.templateModel = new Gson().fromJson(json, TemplateFile.class).getTemplateModels().get(0);
    }

    private Collage_newActivity open() {
        Intent intent = new Intent().putStringArrayListExtra("uris", uris);
        return Robolectric.buildActivity(Collage_newActivity.class, intent).setup().get();
    }

    private static Bitmap render() {
        // Idling first lets pending layout and image-load posts finish before drawing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        return TemplateView_new.loadBitmapFromView(v, v.getCollageWidth(), v.getCollageHeight());
    }

    private static void tap(View v) {
        // A down and an up 10 ms apart at (10, 10) in the view's own coordinates, far too short to
        // count as a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void opensTwoPhotosInTheirMaskedSlots() {
        open();
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        // One image count per slot in the template.
        assertEquals(2, v.imagecount);
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        // The template is square (1000 by 1000), so the output is too.
        assertEquals(w, h);
        // w / 4 is the middle of slot 0, which spans x 0 to 500 of 1000.
        assertEquals(Color.RED, out.getPixel(w / 4, h / 2));
        assertEquals(Color.BLUE, out.getPixel(w * 3 / 4, h / 2));
        // the left mask hides the bottom quarter of its slot: the white background shows
        assertEquals(Color.WHITE, out.getPixel(w / 4, h * 7 / 8));
        // The right mask is fully opaque, so blue reaches the bottom of its slot.
        assertEquals(Color.BLUE, out.getPixel(w * 3 / 4, h * 7 / 8));
    }

    @Test
    public void filterOnSelectedSlotChangesOnlyThatPhoto() {
        open();
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        // Tapping slot 1 selects it: the sub-function bar appears and mResourceBmp must be that
        // slot's bitmap.
        tap(v.m_vws[1]);
        assertEquals(View.VISIBLE, TemplateCollage_newActivity.bottomSubFunctions.getVisibility());
        assertEquals(v.bmps.get(1), TemplateView_new.mResourceBmp);
        TemplateCollage_newActivity.bottomSubFunctions.findViewById(R.id.btn_filter).performClick();
        // The filter bar's first child holds the filter selector.
        View bar = ((android.view.ViewGroup) TemplateCollage_newActivity.filterbarList).getChildAt(0);
        assertEquals(View.VISIBLE, TemplateCollage_newActivity.filterbarList.getVisibility());
        ((LibCollageViewSelectorFiltertemplate) bar.findViewById(R.id.filter_selector))
                .onItemClick(null, null, 20, 20); // sepia
        // The unselected left slot stays pure red, while the right slot is no longer pure blue.
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        assertEquals(Color.RED, out.getPixel(w / 4, h / 2));
        assertNotEquals(Color.BLUE, out.getPixel(w * 3 / 4, h / 2));
    }

    @Test
    public void contrastKeepsThePhotoInItsSlot() {
        open();
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        tap(v.m_vws[0]);
        // Applies contrast 40 to the selected slot 0; pure red keeps red at 255 and blue at 0,
        // which shows the photo stays in the left slot.
        v.ContrastBitmap(40);
        Bitmap out = render();
        int left = out.getPixel(out.getWidth() / 4, out.getHeight() / 2);
        assertEquals(255, Color.red(left));
        assertEquals(0, Color.blue(left));
    }

    private void template(String name, String slots) throws Exception {
        // Writes a template folder beside the open one, with only image slots: no masks, texts or
        // stickers.
        File d = new File(dir.getParentFile(), name);
        d.mkdirs();
        try (FileWriter w = new FileWriter(new File(d, "index.json"))) {
            w.write("{\"items\":[{\"width\":1000,\"height\":1000,\"imageItems\":[" + slots + "]}]}");
        }
    }

    /** The Template panel lists the open template and the other ones with as many photos. */
    @Test
    public void templatePanelSwitchesToAnotherTemplateWithTheSamePhotoCount() throws Exception {
        // Two slots stacked at y = 500: the same photo count as the open template.
        template("rows", "{\"pointFs\":[[0,0],[1000,0],[1000,500],[0,500]]},"
                + "{\"pointFs\":[[0,500],[1000,500],[1000,1000],[0,1000]]}");
        // Three slots, so this template has a different photo count from the open one.
        template("three", "{\"pointFs\":[[0,0],[300,0],[300,1000]]},{\"pointFs\":[[300,0],[600,0],[600,1000]]},"
                + "{\"pointFs\":[[600,0],[1000,0],[1000,1000]]}");
        TemplateCollage_newActivity activity = open();
        activity.findViewById(R.id.ly_template).performClick();
        ViewTemplateHorizonList_new list = TemplateCollage_newActivity.tmplateHorizonListView;
        assertEquals(list, TemplateCollage_newActivity.ly_sub_function.getChildAt(0));
        // Picks list position 1, which must switch templatesPath to the rows folder, with no
        // trailing separator.
        list.onItemClick(null, null, 1, 1);
        assertEquals(new File(dir.getParentFile(), "rows").getAbsolutePath(), Constant.templatesPath);
        Bitmap out = render();
        int w = out.getWidth(), h = out.getHeight();
        // Both samples across the top row are red and the bottom row is blue, so the photos keep
        // their order in the new slots.
        assertEquals(Color.RED, out.getPixel(w / 4, h / 4));
        assertEquals(Color.RED, out.getPixel(w * 3 / 4, h / 4));
        assertEquals(Color.BLUE, out.getPixel(w / 4, h * 3 / 4));
    }

    @Test
    public void framePanelReturnsFromAFrameListToTheCategories() {
        TemplateCollage_newActivity activity = open();
        activity.findViewById(R.id.ly_frame).performClick();
        View panel = TemplateCollage_newActivity.ly_sub_function.getChildAt(0);
        // Return must hide the sub list and show the category list again.
        panel.findViewById(R.id.ly_return).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.layout_sub).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.layout_mainBg).getVisibility());
    }

    private static void drag(View v, float dx) {
        // Down at (100, 100), four moves of a quarter of dx each, then up at the full dx, 50 ms in
        // all.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100 + dx * i / 4, 100, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    /** A drag pans the photo inside its slot, but never so far that the slot shows an edge. */
    @Test
    public void dragPansThePhotoWithinItsSlot() throws Exception {
        // A 120 by 160 photo whose left 60 columns are red and whose right columns are green.
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, 60, 160);
        c.drawColor(Color.RED);
        File f = new File(dir, "halves.png");
        GalleryPhotos.write(b, f);
        uris.set(0, android.net.Uri.fromFile(f).toString());
        open();
        View slot = TemplateCollage_newActivity.tlView.m_vws[0];
        int sw = slot.getWidth(), sh = slot.getHeight();
        // The photo is scaled to cover the slot, so overflow is how much wider than the slot it
        // is. Example: a 500 by 1000 slot gives scale max(4.17, 6.25) = 6.25, a width of 750 and
        // an overflow of 250.
        float overflow = 120 * Math.max(sw / 120f, sh / 160f) - sw;
        // When the photo is centred, its red and green boundary lies at sw / 2, so x, which is
        // overflow / 4 left of it, falls on red. In the example, x = 188 and the boundary is at
        // 250.
        int x = Math.round(sw / 2f - overflow / 4), y = sh / 2;
        assertEquals(Color.RED, render().getPixel(x, y));
        // Panning left by overflow / 2 puts the photo's right edge on the slot's edge and moves
        // the boundary to sw / 2 - overflow / 2 (125 in the example), left of x, so x turns green.
        drag(slot, -overflow / 2);
        assertEquals(Color.GREEN, render().getPixel(x, y));
        drag(slot, -4 * sw);
        // A pan of four slot widths is clamped, so the slot's right edge still shows the photo's
        // green and no background.
        assertEquals(Color.GREEN, render().getPixel(sw - 2, y));
    }

    @Test
    public void longPressThenTapSwapsTwoPhotos() {
        open();
        TemplateView_new v = TemplateCollage_newActivity.tlView;
        // The bitmap objects, later compared as the same instances, not by content.
        Bitmap red = v.bmps.get(0), blue = v.bmps.get(1);
        // Selects slot 0 first; the held press below, idled two seconds so the long press fires,
        // then marks it for swapping.
        tap(v.m_vws[0]);
        long t = SystemClock.uptimeMillis();
        v.m_vws[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        v.m_vws[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // Tapping slot 1 after the long press swaps the two bitmaps, both in bmps and on screen.
        tap(v.m_vws[1]);
        assertEquals(blue, v.bmps.get(0));
        assertEquals(red, v.bmps.get(1));
        Bitmap out = render();
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 4, out.getHeight() / 2));
        assertEquals(Color.RED, out.getPixel(out.getWidth() * 3 / 4, out.getHeight() / 2));
    }

    @Test
    public void shareSavesJpegIntoMyCreationsAndOpensShareWithItsPath() throws Exception {
        Collage_newActivity activity = open();
        activity.findViewById(R.id.ly_share_container).performClick();
        // The save and the start of the share screen happen within the click, so no looper idling
        // is needed before reading the intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imagePath"));
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // Canonical paths make the comparison ignore symbolic links and relative parts.
        assertEquals(folder.getCanonicalFile(), saved.getParentFile().getCanonicalFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        // More than 100 bytes, so the file holds image data and not just a header.
        assertTrue(saved.length() > 100);
    }
}
