/*
 * Drives the free-layout collage screen under Robolectric with native graphics, so rendered pixels
 * are real. Each test opens the activity with the red and blue photos written in setUp and reaches
 * the canvas through the static FreeCollageActivity.tlView. Checks read pixels from a bitmap drawn
 * at the collage's own size. Expected positions come from the free layout manager itself, and
 * touches go straight to the canvas. Bars are reached through static fields of the template
 * activity, so each test opens its own activity before it reads those statics.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.view.ViewFreePhotoEditorBar;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FreeCollageActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so this list holds just the two Uris added in
     * setUp, red first.
     */
    private final ArrayList<String> uris = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        uris.add(GalleryPhotos.solid(tmp.newFile("red.png"), Color.RED));
        uris.add(GalleryPhotos.solid(tmp.newFile("blue.png"), Color.BLUE));
    }

    /**
     * setup takes the activity through create, start and resume, so its canvas and statics exist
     * when this returns.
     */
    private FreeCollageActivity open() {
        Intent intent = new Intent().putStringArrayListExtra("uris", uris);
        return Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
    }

    /**
     * The bitmap has the collage's width and height, so its pixel coordinates match those returned
     * by centre.
     */
    private static Bitmap render() {
        TemplateView_new v = FreeCollageActivity.tlView;
        return TemplateView_new.loadBitmapFromView(v, v.getCollageWidth(), v.getCollageHeight());
    }

    /** Where ComposeManager_Free centres photo i of two, in canvas pixels. */
    private static PointF centre(int i) {
        // The first layout the manager offers for two photos of type COMPOSE_11; the tests assume
        // the activity starts with this one.
        ComposeLayoutInfo_Free info = new ComposeManager_Free()
                .itemsOfPhotoNumber(ComposeManager_Free.FreeComposeType.COMPOSE_11, 2).get(0).layoutInfoes.get(i);
        FreeView v = FreeCollageActivity.tlView;
        // Layout positions run over 306 units on each axis and are scaled to the collage size: x =
        // 153 on a 612-pixel-wide collage lands at pixel 306.
        return new PointF(info.position.x * v.getCollageWidth() / 306f, info.position.y * v.getCollageHeight() / 306f);
    }

    /**
     * A single-pointer event with equal down and event times; dispatchTouchEvent handles it
     * synchronously, so the canvas has reacted before the event is recycled.
     */
    private static void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        FreeCollageActivity.tlView.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void bothPhotosShowWhereTheFreeLayoutPutsThem() {
        open();
        // Both activities expose the same canvas through their static tlView fields, which the
        // helpers and bar lookups below rely on.
        assertEquals(FreeCollageActivity.tlView, TemplateCollage_newActivity.tlView);
        Bitmap out = render();
        PointF a = centre(0), b = centre(1);
        assertEquals(Color.RED, out.getPixel((int) a.x, (int) a.y));
        assertEquals(Color.BLUE, out.getPixel((int) b.x, (int) b.y));
    }

    @Test
    public void dragMovesOnlyThePhotoUnderTheFinger() {
        open();
        PointF a = centre(0);
        // The drag distance is a fifth of the collage height: 100 pixels on a 500-pixel-tall
        // collage.
        float dy = FreeCollageActivity.tlView.getCollageHeight() / 5f;
        // The probe starts 1.75 drag distances above the red centre and ends 0.75 above the new
        // centre: 175 pixels above before the drag and 75 after, on a 500-pixel collage.
        int probeY = (int) (a.y - dy * 1.75f);
        // The probe must not be red before the drag, so red found there afterwards can only come
        // from the move.
        assertNotEquals(Color.RED, render().getPixel((int) a.x, probeY));
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        touch(MotionEvent.ACTION_MOVE, a.x, a.y - dy / 2);
        touch(MotionEvent.ACTION_MOVE, a.x, a.y - dy);
        touch(MotionEvent.ACTION_UP, a.x, a.y - dy);
        // The selected sticker's mapped centre must have followed the finger to the last move
        // point, within one pixel.
        PointF moved = FreeCollageActivity.tlView.sfcView_faces.getCurrentSticker().getMappedCenterPoint();
        assertEquals(a.x, moved.x, 1f);
        assertEquals(a.y - dy, moved.y, 1f);
        Bitmap out = render();
        assertEquals(Color.RED, out.getPixel((int) a.x, probeY));
        // The blue photo still sits at its own centre, so only the photo under the finger moved.
        PointF b = centre(1);
        assertEquals(Color.BLUE, out.getPixel((int) b.x, (int) b.y));
        // a drag is no tap: the photo bar stays closed
        assertEquals(null, FreeView.mCurrentFace);
    }

    @Test
    public void tappedPhotoTakesTheFilterPickedInItsBar() {
        open();
        PointF a = centre(0);
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        touch(MotionEvent.ACTION_UP, a.x, a.y);
        // A down and an up at one point make a tap, which sets the static current face to the red
        // photo and opens its bar.
        assertNotNull(FreeView.mCurrentFace);
        assertEquals(Color.RED, FreeView.mCurrentFace.getBitmap().getPixel(0, 0));
        // The photo bar is placed as the first child of the template activity's sub-function area.
        assertTrue(TemplateCollage_newActivity.ly_sub_function.getChildAt(0) instanceof ViewFreePhotoEditorBar);
        WBHorizontalListView filters = (WBHorizontalListView) ViewFreePhotoEditorBar.scrollbarEffect.findViewById(R.id.horizontalListView2);
        // Position 3 of the bar's filter list, passed as both position and id.
        filters.performItemClick(null, 3, 3); // invert
        Bitmap out = render();
        // Inverting pure red gives cyan, because each channel becomes 255 minus itself: 255,0,0
        // turns into 0,255,255. Blue staying blue shows that the filter reached only the tapped
        // photo.
        assertEquals(Color.CYAN, out.getPixel((int) a.x, (int) a.y));
        PointF b = centre(1);
        assertEquals(Color.BLUE, out.getPixel((int) b.x, (int) b.y));
    }

    @Test
    public void backgroundBarMoreListsTheDownloadedPacksAndDeletesOne() throws Exception {
        // The controller is kept, not just the activity, so the test can later pause, stop,
        // restart and resume the same activity around the visit to the manager screen.
        ActivityController<FreeCollageActivity> controller = Robolectric.buildActivity(FreeCollageActivity.class,
                new Intent().putStringArrayListExtra("uris", uris)).setup();
        FreeCollageActivity activity = controller.get();
        // A downloaded background pack is faked in the app's files folder with a subfolder named 1
        // and a PNG group icon. It is made after the activity has started but before the
        // background bar opens.
        File pack = new File(activity.getFilesDir(), "bgpics/pack1");
        assertTrue(new File(pack, "1").mkdirs());
        GalleryPhotos.write(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new File(pack, "group_icon.pdata"));
        TemplateCollage_newActivity.viewTemplateBottomBar1.ly_bg.performClick();
        // The group count is taken while the pack is still on disk, as the baseline for the count
        // after deletion.
        int groups = groupCount();
        // Running queued main-looper work lays the grid out, so its children and column width can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.gridView);
        // each swatch fits inside its column
        assertTrue(grid.getChildAt(0).findViewById(R.id.img_icon).getWidth() <= grid.getColumnWidth());
        TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.bg_more).performClick();
        // The collage is paused and stopped, as it would be when the manager screen covers it, so
        // restart and resume can bring it back later.
        controller.pause().stop();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineBgManagerActivity.class.getName(), next.getComponent().getClassName());

        OnlineBgManagerActivity manager = Robolectric.buildActivity(OnlineBgManagerActivity.class, next).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.bg_list_view);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row for position 0, and clicking it asks through an AlertDialog
        // whether to delete the pack.
        list.getAdapter().getView(0, null, list).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the pack folder; idling runs any work posted for it before the folder
        // and the list are checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pack.exists());
        assertEquals(0, list.getAdapter().getCount());
        // back in the collage, the open background bar no longer offers the pack
        controller.restart().resume();
        // After the collage comes back, its still-open bar lists one group fewer than before.
        assertEquals(groups - 1, groupCount());
    }

    private static int groupCount() {
        return ((WBHorizontalListView) TemplateCollage_newActivity.ly_sub_function.findViewById(R.id.horizontalListView1)).getAdapter().getCount();
    }

    @Test
    public void saveWritesAJpeg() {
        FreeCollageActivity activity = open();
        // The share container saves the collage: exactly one JPEG must appear in the pictures save
        // folder, and its path must go to the next activity under "imagePath".
        activity.findViewById(R.id.ly_share_container).performClick();
        File[] files = SaveToSD.getSaveDir(activity, SaveDIR.PICTURESAPPDIR).listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertEquals(files[0].getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("imagePath"));
    }
}
