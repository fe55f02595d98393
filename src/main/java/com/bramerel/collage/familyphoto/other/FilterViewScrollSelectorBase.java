/*
 * Holds what the filter strips share: the horizontal list view, its adapter and the listener for
 * picked resources. The item-click callback this class declares is left to subclasses, as is
 * building the list in setDataAdapter; mResListener stays null until setOnResourceChangedListener
 * is called.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBOnResourceChangedListener;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

/**
 * Base of the filter strips: a horizontal list of a manager's items that reports the picked item.
 */
public abstract class FilterViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {
    protected WBHorizontalListView scrollView;
    protected WBScrollBarArrayAdapter scrollDataAdapter;
    protected WBOnResourceChangedListener mResListener;

    public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResourceChangedListener(WBOnResourceChangedListener listener) {
        this.mResListener = listener;
    }

    public abstract void setDataAdapter(WBManager manager);
}
