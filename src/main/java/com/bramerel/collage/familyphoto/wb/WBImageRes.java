package com.bramerel.collage.familyphoto.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerel.collage.familyphoto.util.BitmapUtil;

/**
 * A list item that also has a full image, and how that image fills an area.
 */
public class WBImageRes extends WBRes {

    /** TITLE repeats the image as tiles; SCALE stretches it over the area. */
    public enum FitType {
        TITLE,
        SCALE
    }

    public interface OnResImageLoadListener {
        void onImageLoadFinish(Bitmap bitmap);

        void onImageLoadFaile();
    }

    protected String imageFileName;
    protected LocationType imageType;
    private int imageID;
    private FitType fitType;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    /** Written by the background catalogues; read back by {@link #getFitType()}. */
    public void setScaleType(FitType fitType) {
        this.fitType = fitType;
    }

    public FitType getFitType() {
        return fitType;
    }

    /**
     * Loads the image and reports it through the listener: onImageLoadFinish with the bitmap, or
     * onImageLoadFaile when nothing decodes.
     */
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        if (this.context == null) {
            this.context = context;
        }
        Bitmap bmp = getLocalImageBitmap();
        if (listener == null) {
            return;
        }
        if (bmp == null) {
            listener.onImageLoadFaile();
        } else {
            listener.onImageLoadFinish(bmp);
        }
    }

    /**
     * Loads the image now: a drawable id for RES, an asset for ASSERT, a file for CACHE. Returns
     * null when nothing decodes.
     */
    public Bitmap getLocalImageBitmap() {
        if (imageType == null) {
            return null;
        }
        if (imageType == LocationType.CACHE) {
            return imageFileName == null ? null : BitmapFactory.decodeFile(imageFileName);
        }
        if (context == null) {
            return null;
        }
        if (imageType == LocationType.RES) {
            return BitmapFactory.decodeResource(getResources(), imageID);
        }
        if (imageType == LocationType.ASSERT) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
        }
        return null;
    }
}
