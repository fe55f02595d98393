/*
 * Drives the picture slicer and its result screen from start to finish. Tests start
 * SliceMainActivity on a nine-colour picture and wait until the crop view has loaded it. They then
 * pick a grid button and press the share container, which writes tiles as grid_i.jpg under .temp
 * in external storage and starts SplitResultActivity. The result screen is built from that intent
 * and checked for its tiles, sharing a single tile and Save all. The last test empties the result
 * screen's companion data to stand for a restarted process.
 */
package com.bramerel.collage.familyphoto.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.slice.cropper.CropImageView;
import com.bramerel.collage.familyphoto.slice.cropper.CropImageViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SliceTest {

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round so background
     * work can post back. That bounds the wait at about 10 seconds plus looper work, and the final
     * assert fails with "timed out" if the condition still does not hold.
     */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the slicer on the nine-colour picture and waits until the picture is shown. */
    private SliceMainActivity slicer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(CropImageViewTest.nineColourPng(app));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(uri.toString());
        SliceMainActivity activity = Robolectric.buildActivity(SliceMainActivity.class,
                new Intent(app, SliceMainActivity.class).putStringArrayListExtra("uris", uris)).setup().get();
        // Load once more with a listener to know when the picture is in.
        CropImageView view = activity.findViewById(R.id.cropImageView);
        final boolean[] loaded = new boolean[1];
        // The flag is set only when loading finishes without an error.
        view.setOnSetImageUriCompleteListener((v, u, error) -> loaded[0] = error == null);
        view.setImageUriAsync(uri);
        idleUntil(() -> loaded[0]);
        // A short sleep and one more idle let work posted after the load run before the test
        // presses buttons.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent split(SliceMainActivity activity, int gridButton) throws Exception {
        // The grid button picks the cut, then the share container starts writing tiles.
        activity.findViewById(gridButton).performClick();
        activity.findViewById(R.id.ly_share_container).performClick();
        // peekNextStartedActivity leaves the intent queued, so the loop waits with peek and the
        // intent is then taken with get.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splitAs3x3WritesNineTilesAndShowsThem() throws Exception {
        SliceMainActivity activity = slicer();

        Intent result = split(activity, R.id.btn33);

        assertEquals(SplitResultActivity.class.getName(), result.getComponent().getClassName());
        // Tile i is written as grid_i.jpg here, and activity.files must list the tiles in the same
        // order.
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp");
        for (int i = 0; i < 9; i++) {
            File tile = new File(temp, "grid_" + i + ".jpg");
            assertEquals(tile, activity.files.get(i));
            Bitmap written = BitmapFactory.decodeFile(tile.getPath());
            assertNotNull(written);
            // Each decoded tile is 100 by 100 pixels.
            assertEquals(100, written.getWidth());
            assertEquals(100, written.getHeight());
        }
        SplitResultActivity screen = Robolectric.buildActivity(SplitResultActivity.class, result).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvImage);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Row-major: item i is the source's cell i, whole and unscaled.
        for (int i = 0; i < 9; i++) {
            Bitmap tile = screen.getItem(i);
            assertEquals(100, tile.getWidth());
            // Pixel (10, 90) lies inside the tile, away from its edges, and must carry the colour
            // of source cell i.
            assertEquals(CropImageViewTest.COLORS[i], tile.getPixel(10, 90));
        }
    }

    @Test
    public void aSecondSplitListsOnlyItsOwnTileFiles() throws Exception {
        SliceMainActivity activity = slicer();
        split(activity, R.id.btn33);

        // A 3 by 1 cut follows the 3 by 3 one on the same activity.
        split(activity, R.id.btn31);

        // The file list is replaced, not appended to: it has three entries, and the names start
        // again at grid_0.
        assertEquals(3, activity.files.size());
        assertEquals("grid_0.jpg", activity.files.get(0).getName());
    }

    /** A tile that cannot be written is not handed on as a file; tapping it shares its bitmap. */
    @Test
    public void aTileThatCannotBeWrittenIsSharedFromItsBitmap() throws Exception {
        SliceMainActivity activity = slicer();
        // a folder where tile 0's file should go makes its write fail
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".temp/grid_0.jpg/x").mkdirs());

        Intent result = split(activity, R.id.btn33);

        // A failed write leaves null in that tile's slot, while the other tiles keep their files
        // and positions.
        assertNull(activity.files.get(0));
        assertEquals("grid_1.jpg", activity.files.get(1).getName());
        SplitResultActivity screen = Robolectric.buildActivity(SplitResultActivity.class, result).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvImage);
        // Idling lets the list lay out, so the view holder for position 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With no file for tile 0, tapping it writes the tile's bitmap into the cache folder; a
        // non-empty file shows the write happened.
        assertTrue(new File(screen.getCacheDir(), "images/image0.jpg").length() > 0);
    }

    @Test
    public void saveAllTellsWhenTheTilesCouldNotBeWritten() throws Exception {
        Intent result = split(slicer(), R.id.btn31);
        SplitResultActivity screen = Robolectric.buildActivity(SplitResultActivity.class, result).setup().get();
        // the app's folder is taken by a plain file, so no album can be made in it
        assertTrue(new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name)).createNewFile());

        // The expected text is the toast shown when the tiles cannot all be saved.
        assertEquals("Images could not all be saved to SDcard..", saveAll(screen));
    }

    /**
     * Presses Save all, types trip into the dialog's field and confirms. The save then gets two
     * seconds of looper time, and the last toast shown is returned.
     */
    private static String saveAll(SplitResultActivity screen) {
        screen.findViewById(R.id.btnSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowToast.getTextOfLatestToast();
    }

    /** After the process was restarted the tiles are gone: Instagram does nothing, Save all saves nothing. */
    @Test
    public void withoutTilesInstagramDoesNothingAndSaveAllTellsOfIt() {
        // No bitmaps and an empty file list stand for the state after a process restart.
        SplitResultActivity.Companion.setBitmaps(null);
        SplitResultActivity.Companion.setfile(new ArrayList<>());
        // Built with no intent, so only the emptied companion state is there for the screen.
        SplitResultActivity screen = Robolectric.buildActivity(SplitResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        screen.findViewById(R.id.btnInstagram).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        // Save all with nothing to save shows the same failure toast as a failed write.
        assertEquals("Images could not all be saved to SDcard..", saveAll(screen));
    }
}
