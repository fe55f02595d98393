/*
 * Extends the image resource with a CACHE location whose icon and image are decoded directly from
 * file-system paths; other locations defer to WBImageRes or load from assets. It also carries
 * plain properties for content paths, a material ID and download flags, which only their getters
 * and setters touch here.
 */
package com.bramerel.collage.familyphoto.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerel.collage.familyphoto.util.BitmapUtil;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BgRes extends WBImageRes {
    private String contentDirectory;
    private String contentDownFilePath;
    private String contentFilePath;
    private String contentUriPath;
    /**
     * A new instance starts with isDownloadRes true, isDownloading false and materialID 0.
     */
    private boolean isDownloadRes = true;
    private int materialID = 0;
    private boolean isDownloading = false;

    /**
     * Decodes the file at imgPath as ARGB_8888. A sampleSize of 1 means full resolution, and 2 means
     * half width and half height. Returns null when the file cannot be opened or read, or when it
     * does not decode.
     */
    private Bitmap getCacheBitmap(final Context context, final String imgPath, final int sampleSize) {
        try {
            InputStream in = null;

            BitmapFactory.Options opts = null;
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = new FileInputStream(imgPath);
            // The finally closes the stream whether decoding returns or throws. If close itself
            // throws, the decoded bitmap is dropped and the catch returns null.
            try {
                return BitmapFactory.decodeStream(in, null, opts);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContentDirectory() {
        return contentDirectory;
    }

    public String getContentDownFilePath() {
        return contentDownFilePath;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public String getContentUriPath() {
        return contentUriPath;
    }

    /**
     * A null icon name returns null before the location is checked. A CACHE icon is decoded at
     * full size from the path held in the icon name.
     */
    @Override public Bitmap getIconBitmap() {
        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, getIconFileName(), 1);
        }
        return super.getIconBitmap();
    }

    @Override
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        // A null type reports failure and then falls through. None of the checks below match null,
        // so the listener gets exactly one callback.
        if (imageType == null) {

            if (listener != null) {
                listener.onImageLoadFaile();
            }
        }
        // RES and ASSERT both load imageFileName from assets through BitmapUtil, so RES is handled
        // exactly like ASSERT here.
        if (imageType == WBRes.LocationType.RES) {
            if (listener != null) {
                listener.onImageLoadFinish(BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName));
            }
            return;
        }
        if (imageType == WBRes.LocationType.ASSERT) {
            if (listener != null) {
                listener.onImageLoadFinish(BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName));
            }
            return;
        }
        if (imageType == WBRes.LocationType.CACHE) {
            // Decodes synchronously on the caller's thread and passes the result on even when it
            // is null, so a missing file arrives as onImageLoadFinish(null) rather than
            // onImageLoadFaile. Any other location type returns with no callback.
            Bitmap result = getCacheBitmap(context, getImageFileName(), 1);
            if (listener != null) {
                listener.onImageLoadFinish(result);
            }
            return;
        }

    }

    /**
     * Performs the same full-size file decode as getImageBitmap for CACHE but returns the bitmap
     * directly; other types use the superclass.
     */
    @Override public Bitmap getLocalImageBitmap() {
        if (imageType == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    public int getMaterialId() {
        return materialID;
    }

    public boolean isDownloadRes() {
        return isDownloadRes;
    }

    public boolean isDownloading() {
        return isDownloading;

    }

    public void setContentDirectory(String contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    public void setContentDownFilePath(String contentDownFilePath) {
        this.contentDownFilePath = contentDownFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public void setContentUriPath(String contentUriPath) {
        this.contentUriPath = contentUriPath;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setIsDownloadRes(boolean isDownloadRes) {
        this.isDownloadRes = isDownloadRes;
    }

    public void setMaterialId(int materialID) {
        this.materialID = materialID;
    }
}
