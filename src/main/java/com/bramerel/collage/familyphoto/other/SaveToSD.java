package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.bramerel.collage.familyphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap as an image file into the app's folder and reports the file's path and Uri.
 */
public class SaveToSD {

    public static File getSaveDir(Context context, SaveDIR dir) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    /**
     * The file is named name_<time>.jpg (or .png) in the folder of dir. The gallery is told about
     * it, and the listener gets the file's own Uri at once, so it does not wait on the scanner.
     */
    public static void saveImage(Context context, Bitmap bitmap, SaveDIR dir, String name,
                                 Bitmap.CompressFormat format, SaveDoneListener listener) {
        try {
            File folder = getSaveDir(context, dir);
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
            File file = new File(folder, name + "_" + System.currentTimeMillis() + ext);
            OutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(format, 95, out)) {
                    throw new IOException("Cannot encode " + file);
                }
            } finally {
                out.close();
            }
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            if (listener != null) listener.onSaveDone(file.getAbsolutePath(), Uri.fromFile(file));
        } catch (Exception e) {
            if (listener != null) listener.onSavingException(e);
        }
    }
}
