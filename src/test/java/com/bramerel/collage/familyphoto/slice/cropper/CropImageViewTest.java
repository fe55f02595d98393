/*
 * Drives CropImageView end to end with a generated 300x300 picture whose nine 100x100 cells each
 * carry a different colour, so any tile the view returns can be identified by sampling its centre
 * pixel. split loads that picture through the asynchronous URI path, sets a grid and an optional
 * rotation, then requests the split and waits on the completion listener. waitFor pumps the main
 * looper because both listeners are reached through it. Inside split, the grid and rotation are
 * set only after the load listener has reported a Uri.
 */
package com.bramerel.collage.familyphoto.slice.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CropImageViewTest {
    /**
     * The tests index this table as row * 3 + column, and all nine values differ, so a centre
     * pixel names exactly one source cell; reordering it changes every expected tile colour.
     */
    public static final int[] COLORS = {
            Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.BLACK, Color.WHITE, Color.GRAY};

    /** 300x300 PNG whose 100x100 cell (row, column) has COLORS[row * 3 + column]. */
    public static File nineColourPng(Context context) throws Exception {
        // ARGB_8888 plus lossless PNG lets the colours be read back exactly as they were set.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Integer division picks the cell: pixel (250, 120) gives row 1, column 2, index
                // 5, which is MAGENTA.
                bitmap.setPixel(x, y, COLORS[(y / 100) * 3 + x / 100]);
            }
        }
        // The file name is fixed, so each call overwrites the same cache file.
        File file = new File(context.getCacheDir(), "nine.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The slot is a one-element array because a lambda can only capture an effectively final
     * local, so the listener writes into it.
     */
    private static void waitFor(Object[] slot) throws InterruptedException {
        // Each round runs what the main looper has queued, then sleeps 10 ms so work outside it
        // can progress; 500 rounds bound the wait near five seconds.
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The test fails here rather than letting a null slot reach the caller's cast.
        assertNotNull("no answer from the view", slot[0]);
    }

    private CropImageView.SplitResult split(CropImageView view, CropImageView.CropGrid grid, int rotation) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final Object[] loaded = new Object[1];
        // The slot gets the Uri on success or the error otherwise, so it is non-null in both cases
        // and waitFor stops either way.
        view.setOnSetImageUriCompleteListener((v, uri, error) -> loaded[0] = error == null ? uri : error);
        view.setImageUriAsync(Uri.fromFile(nineColourPng(context)));
        waitFor(loaded);
        // This tells a successful load apart from a stored error.
        assertTrue(loaded[0] instanceof Uri);
        view.setCropGrid(grid);
        if (rotation != 0) {
            view.rotateImage(rotation);
        }
        final Object[] done = new Object[1];
        // The listener is registered before the request so a result cannot arrive unheard.
        view.setOnSplitImageCompleteListener((v, result) -> done[0] = result);
        view.getSplittedImageAsync();
        waitFor(done);
        // Only SplitResult values are ever written to done.
        return (CropImageView.SplitResult) done[0];
    }

    @Test
    public void rotatingBeforeTheSplitTurnsTheTiles() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        CropImageView.SplitResult result = split(view, CropImageView.CropGrid.X33, 90);
        assertNull(result.getError());
        // A quarter turn clockwise puts the source's cell (2 - column, row) at (row, column).
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                Bitmap tile = result.getBitmaps()[row][column];
                assertEquals(100, tile.getWidth());
                // Tile (0, 0) expects COLORS[2 * 3 + 0], BLACK, the source's bottom-left cell,
                // which a clockwise quarter turn moves to the top-left.
                assertEquals(COLORS[(2 - column) * 3 + row], tile.getPixel(50, 50));
            }
        }
    }

    @Test
    public void frameKeepsTheGridRatioSoTilesAreSquare() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        // Three columns by one row of a square picture: a 300x100 band across the middle.
        CropImageView.SplitResult result = split(view, CropImageView.CropGrid.X31, 0);
        // X31 must yield one row and three columns.
        assertEquals(1, result.getRow());
        assertEquals(3, result.getColumn());
        for (int column = 0; column < 3; column++) {
            Bitmap tile = result.getBitmaps()[0][column];
            assertEquals(100, tile.getWidth());
            assertEquals(100, tile.getHeight());
            // The band is source row 1, so column c expects COLORS[3 + c]: YELLOW, CYAN, MAGENTA.
            assertEquals(COLORS[3 + column], tile.getPixel(50, 50));
        }
    }

    @Test
    public void splitWithoutAPictureReportsAnError() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        final Object[] done = new Object[1];
        view.setOnSplitImageCompleteListener((v, result) -> done[0] = result);
        // No image was ever set; the listener must still be called, carrying an error instead of
        // tiles.
        view.getSplittedImageAsync();
        waitFor(done);
        assertNotNull(((CropImageView.SplitResult) done[0]).getError());
    }
}
