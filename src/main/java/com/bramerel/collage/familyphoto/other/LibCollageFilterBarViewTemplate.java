package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bramerel.collage.familyphoto.R;

/**
 * The template editor's filter bar: the filter list with previews of the given photo.
 */
public class LibCollageFilterBarViewTemplate extends RelativeLayout {
    private LibCollageViewSelectorFiltertemplate mSelector;

    public LibCollageFilterBarViewTemplate(Context context, Bitmap bitmap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_filter_bar_template, this, true);
        mSelector = (LibCollageViewSelectorFiltertemplate) findViewById(R.id.filter_selector);
        mSelector.setSrcBitmap(bitmap);
        mSelector.initData();
    }

    /**
     * Releases the previews; the photo given to the constructor stays the caller's.
     */
    public void dispose() {
        if (mSelector != null) {
            mSelector.dispose();
            mSelector = null;
        }
    }
}
