/*
 * Holds one MediaStore image's fields (bucket, id, file path, date, orientation, selection and
 * camera flags) and builds square thumbnails for it. getThumbnail looks up the image's thumbnail
 * file in the MediaStore thumbnails table and stores the path in mThumbPath. It then decodes that
 * file, rotates it by orientation and crops it to a square. If no thumbnail decodes, it crops the
 * full image through BitmapCrop instead. The lookup needs a ContentResolver, which comes from the
 * caller's Context.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.bramerel.collage.familyphoto.util.BitmapCrop;

public class MediaItem {

    private String buketDisplayName;
    private String buketId;
    private String data;
    private long dateAdded;
    private int orientation;
    private String imgId;
    private boolean isCamera;
    private boolean isSelected = false;
    private String mThumbPath = null;
    private String thumbId;

    /**
     * Returns the _data column of the first thumbnail row whose image_id equals id, or null when
     * the cursor is null or empty. The cursor is closed on both paths. No sort order is given, so
     * when several rows match, the query decides which comes first.
     */
    private String scaleThumbPath(ContentResolver contentResolver, String id) {
        String thumbPath = null;
        String[] thumbColumns = {"_data", "kind", "_id"};
        Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, "image_id=?", new String[]{String.valueOf(id)}, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();
        thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return thumbPath;
    }

    public String getBuketDisplayName() {
        return this.buketDisplayName;
    }

    public String getBuketId() {
        return this.buketId;
    }

    public String getData() {
        return this.data;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    /**
     * Fixed 120-pixel square, the size used for gallery cells.
     */
    public Bitmap getGalleryThumbnail(Context context) {
        return getThumbnail(context, 120);
    }

    public String getImgId() {
        return this.imgId;
    }

    /**
     * Appends imgId to the external images content URI, so imgId "42" gives a URI ending in
     * images/media/42.
     */
    public Uri getImgUri() {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.imgId);

    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public String getThumbId() {
        return this.thumbId;
    }

    public String getThumbPath() {
        return this.mThumbPath;
    }

    /**
     * Returns a thumbSize-square bitmap that the caller owns; any intermediate bitmaps made along
     * the way are recycled here.
     */
    public Bitmap getThumbnail(Context context, int thumbSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        Bitmap temp;
        String path = getThumbPath();
        // The path is only looked up while the stored one is null. A failed lookup stores null, so
        // the next call queries again.
        if (path == null) {
            path = scaleThumbPath(context.getContentResolver(), this.imgId);
            setThumbPath(path);
        }
        if (path != null) {
            options = new BitmapFactory.Options();
            options.inDither = false;
            // RGB_565 stores each pixel in two bytes and has no alpha, which is enough for opaque
            // photo thumbnails.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.outHeight = thumbSize;
            options.outWidth = thumbSize;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        // Used when there is no thumbnail path or its file did not decode; the full image is read
        // through its content URI.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapCrop.CropItemImage(context, getImgUri(),
                    180);
            temp = bitmap;
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
            // extractThumbnail may return its input unchanged, so the source is only recycled when
            // it is a different object from the result.
            if (temp != null && temp != bitmap) {
                temp.recycle();
            }
        } else {
            // Both -1 and 0 are treated as upright. Any other value, for example 90, rotates the
            // bitmap and swaps its width and height.
            if (!(this.orientation == -1 || this.orientation == 0)) {
                Matrix matrix = new Matrix();
                matrix.setRotate(this.orientation, bitmap.getWidth(), bitmap.getHeight());
                Bitmap tmp_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = tmp_bitmap;
            }
            // Already-square thumbnails are returned as decoded. A 160x120 thumbnail with
            // thumbSize 120 is center-cropped and scaled to 120x120.
            if (bitmap.getWidth() != bitmap.getHeight()) {
                temp = bitmap;
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
                if (temp != null && temp != bitmap) {
                    temp.recycle();
                }
            }
        }
        return bitmap;
    }

    public boolean isCamera() {
        return this.isCamera;
    }

    public void setBuketDisplayName(String buketDisplayName) {
        this.buketDisplayName = buketDisplayName;
    }

    public void setBuketId(String buketId) {
        this.buketId = buketId;
    }


    public void setCamera(boolean camera) {
        this.isCamera = camera;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setThumbId(String thumbId) {
        this.thumbId = thumbId;
    }

    public void setThumbPath(String thumbPath) {
        this.mThumbPath = thumbPath;
    }

    /**
     * Runs the same image_id lookup as scaleThumbPath but does not store the result in mThumbPath.
     */
    public String thumbPath(ContentResolver cr, String img_id) {
        String thumbPath = null;
        String[] thumb_info = {"_data", "kind", "_id"};
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumb_info, "image_id=?", new String[]{String.valueOf(img_id)}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return thumbPath;
    }
}
