/*
 * Builds the template editor's filter picker. The constructor fills a fixed list of 24 named GPU
 * filter types and wires the close button. initData turns that list into a resource manager that
 * the base selector displays, and a tap marks the entry and passes its position to the editor
 * canvas held by the activity. Closing disposes the shared filter bar, clears TemplateView_new's
 * static reference to it and asks the canvas's listener to take it off screen.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;
import com.bramerel.collage.familyphoto.gpu.GPUImageFilter;
import com.bramerel.collage.familyphoto.slice.filter.GPUImageFilterTools;
import com.bramerel.collage.familyphoto.view.ViewSelectorFilter;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

/**
 * The template editor's filter list. Its entries follow TemplateView_new's filter list one for one,
 * so a tap on entry n applies that list's filter n to the selected slot.
 */
public class LibCollageViewSelectorFiltertemplate extends ViewSelectorFilter {
    /** Closes the open filter bar. */
    public static View ivCloseEffect;

    /**
     * Names and types are kept as parallel lists: index i of names labels index i of filters, and
     * TemplateFilterManager reads both at the same index.
     */
    private final GPUImageFilterTools.FilterList mFilters = new GPUImageFilterTools.FilterList();

    public LibCollageViewSelectorFiltertemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Entry 0 is labelled default but uses the same I_1977 type as entry 1, so the two
        // previews look alike. Entries are told apart by position, not by type.
        mFilters.addFilter("default", GPUImageFilterTools.FilterType.I_1977);
        mFilters.addFilter("1977", GPUImageFilterTools.FilterType.I_1977);
        mFilters.addFilter("Amaro", GPUImageFilterTools.FilterType.I_AMARO);
        mFilters.addFilter("Brannan", GPUImageFilterTools.FilterType.I_BRANNAN);
        mFilters.addFilter("Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD);
        mFilters.addFilter("Hefe", GPUImageFilterTools.FilterType.I_HEFE);
        mFilters.addFilter("Hudson", GPUImageFilterTools.FilterType.I_HUDSON);
        mFilters.addFilter("Inkwell", GPUImageFilterTools.FilterType.I_INKWELL);
        mFilters.addFilter("Lomo", GPUImageFilterTools.FilterType.I_LOMO);
        mFilters.addFilter("LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN);
        mFilters.addFilter("Nashville", GPUImageFilterTools.FilterType.I_NASHVILLE);
        mFilters.addFilter("Rise", GPUImageFilterTools.FilterType.I_RISE);
        mFilters.addFilter("Sierra", GPUImageFilterTools.FilterType.I_SIERRA);
        mFilters.addFilter("sutro", GPUImageFilterTools.FilterType.I_SUTRO);
        mFilters.addFilter("Toaster", GPUImageFilterTools.FilterType.I_TOASTER);
        mFilters.addFilter("Valencia", GPUImageFilterTools.FilterType.I_VALENCIA);
        mFilters.addFilter("Walden", GPUImageFilterTools.FilterType.I_WALDEN);
        mFilters.addFilter("Xproll", GPUImageFilterTools.FilterType.I_XPROII);
        mFilters.addFilter("Contrast", GPUImageFilterTools.FilterType.CONTRAST);
        mFilters.addFilter("Brightness", GPUImageFilterTools.FilterType.BRIGHTNESS);
        mFilters.addFilter("Sepia", GPUImageFilterTools.FilterType.SEPIA);
        mFilters.addFilter("Vignette", GPUImageFilterTools.FilterType.VIGNETTE);
        mFilters.addFilter("ToneCurve", GPUImageFilterTools.FilterType.TONE_CURVE);
        mFilters.addFilter("Lookup (Amatorka)", GPUImageFilterTools.FilterType.LOOKUP_AMATORKA);

        // The static field is overwritten by each new instance, so it refers to the last selector
        // built.
        ivCloseEffect = findViewById(R.id.iv_close_effect);
        ivCloseEffect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LibCollageFilterBarViewTemplate bar = TemplateView_new.filter_bottom_bar;
                // With no open bar the tap does nothing, so a second tap after closing has no
                // effect.
                if (bar == null) {
                    return;
                }
                // The bar is disposed and its static reference cleared before the listener call,
                // so the listener receives a bar whose previews are already released.
                bar.dispose();
                TemplateView_new.filter_bottom_bar = null;
                TemplateView_new canvas = TemplateCollage_newActivity.tlView;
                if (canvas != null && canvas.filterListener != null) {
                    canvas.filterListener.removeFilterBar(bar);
                }
            }
        });
    }

    /**
     * A photo too small to be scaled down is copied first, as dispose recycles the preview source.
     */
    @Override
    public void setSrcBitmap(Bitmap bitmap) {
        // Example: an 80 x 600 photo has width <= 100, so an immutable ARGB_8888 copy goes to the
        // base class. A later dispose then recycles that copy and not the caller's bitmap.
        if (bitmap != null && (bitmap.getWidth() <= 100 || bitmap.getHeight() <= 100)) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        super.setSrcBitmap(bitmap);
    }

    @Override
    public void initData() {
        // A new manager is built on each call, with one fresh resource for every entry of
        // mFilters.
        setDataAdapter(new TemplateFilterManager());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves first. If the activity has no canvas, the tap only changes the
        // selection.
        scrollDataAdapter.setSelectPosition(position);
        TemplateView_new canvas = TemplateCollage_newActivity.tlView;
        if (canvas != null) {
            // The position is passed unchanged, so it indexes the canvas's own filter list
            // directly.
            canvas.effect_apply(position);
        }
    }

    /**
     * One FILTERED resource per list entry, its icon the preview run through the entry's filter.
     */
    private class TemplateFilterManager implements WBManager {
        private final GPUFilterRes[] mRes;

        TemplateFilterManager() {
            // The array length follows the filter list while names is read at the same index, so
            // both lists must have equal length.
            mRes = new GPUFilterRes[mFilters.filters.size()];
            for (int i = 0; i < mRes.length; i++) {
                // The type is captured per iteration in a final local, so each anonymous
                // resource's createFilter builds the filter for its own entry.
                final GPUImageFilterTools.FilterType type = mFilters.filters.get(i);
                GPUFilterRes res = new GPUFilterRes() {
                    @Override
                    protected GPUImageFilter createFilter() {
                        return GPUImageFilterTools.createFilterForType(getContext(), type);
                    }
                };
                res.setContext(getContext());
                res.setName(mFilters.names.get(i));
                res.setIconType(WBRes.LocationType.FILTERED);
                res.setIsShowText(true);
                res.setShowText(mFilters.names.get(i));
                mRes[i] = res;
            }
        }

        @Override
        public int getCount() {
            return mRes.length;
        }

        @Override
        public WBRes getRes(int index) {
            return mRes[index];
        }

        @Override
        public WBRes getRes(String name) {
            for (GPUFilterRes res : mRes) {
                // This is a linear search that returns the first match; if names were duplicated,
                // only the first would ever be found. The 24 names here are distinct.
                if (res.getName().equals(name)) {
                    return res;
                }
            }
            return null;
        }

        @Override
        public boolean isRes(String name) {
            return getRes(name) != null;
        }
    }
}
