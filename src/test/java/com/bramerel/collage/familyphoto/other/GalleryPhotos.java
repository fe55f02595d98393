package com.bramerel.collage.familyphoto.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.android.providers.media.DeviceGalleryProvider;
import com.bramerel.collage.familyphoto.asynk.AsyncMediaDbScanExecutor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test gallery: registers the device-gallery stand-in and writes photos into it.
 */
public class GalleryPhotos {
    public static void register() {
        Robolectric.setupContentProvider(DeviceGalleryProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes count small PNG photos into DCIM/album, each a second newer than the one before.
     */
    public static List<File> add(String album, int count, long firstModified) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        folder.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(folder, album + "_" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(60 * i, 120, 200));
            write(bitmap, file);
            file.setLastModified(firstModified + i * 1000L);
            files.add(file);
        }
        return files;
    }

    /** Writes bitmap to file as a PNG. */
    public static void write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Writes a 120 x 160 photo of one colour to file and returns its file Uri. */
    public static String solid(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        write(bitmap, file);
        return android.net.Uri.fromFile(file).toString();
    }

    /**
     * Runs the main looper until the picker's background scan has reported (at most 10 s).
     */
    public static GridView waitForAlbums(SinglePhotoSelectorActivity activity) throws InterruptedException {
        // The scan's listener drops the executor once it has built the album grid.
        for (int i = 0; i < 1000 && AsyncMediaDbScanExecutor.getInstance() != null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
        return activity.bucketGrid;
    }

    /**
     * Runs the main looper through pending work and the next frames, so that views are laid out.
     */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
