/*
 * Queries MediaStore for external images, newest first, builds one MediaItem per row and files it
 * into a MediaBucket by album. The cursor is closed even if a row fails, and an empty result
 * becomes null.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Reads the device's images from MediaStore.Images, newest first, into albums.
 */
public class MediaDbScan {
    /**
     * The order here fixes the column indices 0 to 5 that scan reads; reordering it would hand
     * each setter the wrong column.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.ORIENTATION};

    /**
     * Returns null when the media store gives no cursor or holds no image.
     */
    public MediaBucket scan(Context context) {
        // Sorting by DATE_ADDED descending makes each album's list newest first, and albums come
        // out ordered by their newest photo.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return null;
        }
        MediaBucket bucket = new MediaBucket();
        try {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.setImgId(cursor.getString(0));
                item.setBuketId(cursor.getString(1));
                item.setBuketDisplayName(cursor.getString(2));
                item.setData(cursor.getString(3));
                item.setDateAdded(cursor.getLong(4));
                item.setOrientation(cursor.getInt(5));
                bucket.addItem(item);
            }
        } finally {
            cursor.close();
        }
        // A cursor with no rows gives null rather than an empty bucket.
        return bucket.getBucketCount() == 0 ? null : bucket;
    }
}
