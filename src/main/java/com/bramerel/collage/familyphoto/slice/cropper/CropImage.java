/*
 * Static helpers for the slicer's picking: starting the chooser with request code 200, reading the
 * picked Uri back through SliceMainActivity, and telling whether a content Uri needs the storage
 * permission first.
 */
package com.bramerel.collage.familyphoto.slice.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.collage.familyphoto.slice.SliceMainActivity;

import java.io.InputStream;

/**
 * Picking helpers for the slicer. The picker intents themselves are SliceMainActivity's; 200 is
 * the request code its onActivityResult waits for.
 */
public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    private CropImage() {
    }

    public static Uri getPickImageResultUri(@NonNull Context context, @Nullable Intent data) {
        return SliceMainActivity.getPickImageResultUri(context, data);
    }

    public static void startPickImageActivity(@NonNull Activity activity) {
        // The result comes back to this activity's onActivityResult with
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        activity.startActivityForResult(SliceMainActivity.getPickImageChooserIntent(activity, "Select source", false, true), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * True when a content URI cannot be read without the storage permission, which is not granted
     * yet.
     */
    public static boolean isReadExternalStoragePermissionsRequired(@NonNull Context context, @NonNull Uri uri) {
        // checkSelfPermission is reached only on API 23 and later, where runtime permissions
        // exist; the Uri is opened only when the permission is missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && isUriRequiresPermissions(context, uri);
    }

    private static boolean isUriRequiresPermissions(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return false;
        }
        // Opening the stream is the test: any exception, not only a denied permission, counts as
        // needing it, and a stream that does open is closed at once.
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
