package com.bramerel.collage.familyphoto.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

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

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SliceTest {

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
        view.setOnSetImageUriCompleteListener((v, u, error) -> loaded[0] = error == null);
        view.setImageUriAsync(uri);
        idleUntil(() -> loaded[0]);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent split(SliceMainActivity activity, int gridButton) throws Exception {
        activity.findViewById(gridButton).performClick();
        activity.findViewById(R.id.ly_share_container).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splitAs3x3WritesNineTilesAndShowsThem() throws Exception {
        SliceMainActivity activity = slicer();

        Intent result = split(activity, R.id.btn33);

        assertEquals(SplitResultActivity.class.getName(), result.getComponent().getClassName());
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp");
        for (int i = 0; i < 9; i++) {
            File tile = new File(temp, "grid_" + i + ".jpg");
            assertEquals(tile, activity.files.get(i));
            Bitmap written = BitmapFactory.decodeFile(tile.getPath());
            assertNotNull(written);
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
            assertEquals(CropImageViewTest.COLORS[i], tile.getPixel(10, 90));
        }
    }

    @Test
    public void aSecondSplitListsOnlyItsOwnTileFiles() throws Exception {
        SliceMainActivity activity = slicer();
        split(activity, R.id.btn33);

        split(activity, R.id.btn31);

        assertEquals(3, activity.files.size());
        assertEquals("grid_0.jpg", activity.files.get(0).getName());
    }
}
