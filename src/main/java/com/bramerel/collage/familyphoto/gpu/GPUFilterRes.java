package com.bramerel.collage.familyphoto.gpu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerel.collage.familyphoto.slice.filter.GPUImageFilterTools;
import com.bramerel.collage.familyphoto.wb.WBImageRes;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filter as a list resource. With the FILTERED icon type and a source bitmap set, the icon is
 * that source run through the filter; otherwise it is the asset named by the icon file name.
 */
public class GPUFilterRes extends WBImageRes {
    private GPUFilterType mFilterType = GPUFilterType.CONTRAST;
    private Bitmap mSrc;

    public GPUFilterType getFilterType() {
        return mFilterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        mFilterType = filterType;
    }

    /**
     * The bitmap the icon shows filtered. It stays the caller's: dispose does not recycle it.
     */
    public void setSRC(Bitmap src) {
        mSrc = src;
    }

    /**
     * A new bitmap on each call; the caller owns it.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (getIconType() == LocationType.FILTERED && mSrc != null && !mSrc.isRecycled()) {
            return getFilteredBitmap(mSrc);
        }
        return loadAsset();
    }

    private Bitmap loadAsset() {
        if (context == null || getIconFileName() == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(getIconFileName())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a new bitmap: src run through this resource's filter. src is left as it is.
     */
    public Bitmap getFilteredBitmap(Bitmap src) {
        GPUImage image = new GPUImage(context);
        image.setFilter(createFilter());
        return image.getBitmapWithFilterApplied(src);
    }

    /**
     * CONTRAST at 1 is the unfiltered original; BLEND_ADD adds the icon asset's colours as a tone.
     */
    protected GPUImageFilter createFilter() {
        switch (mFilterType) {
            case BLEND_ADD:
                GPUImageAddBlendFilter add = new GPUImageAddBlendFilter();
                Bitmap tone = loadAsset();
                add.setBitmap(tone);
                if (tone != null) {
                    tone.recycle();
                }
                return add;
            case I_LORDKELVIN:
                return GPUImageFilterTools.createFilterForType(context, GPUImageFilterTools.FilterType.I_LORDKELVIN);
            case INVERT:
                return new GPUImageColorMatrixFilter(new float[]{
                        -1f, 0f, 0f, 1f,
                        0f, -1f, 0f, 1f,
                        0f, 0f, -1f, 1f});
            default:
                return new GPUImageContrastFilter(1f);
        }
    }

    /**
     * Holds nothing to release: each icon belongs to its caller and the source stays set, as a
     * list re-set hands the source over before it disposes its resources.
     */
    public void dispose() {
    }
}
