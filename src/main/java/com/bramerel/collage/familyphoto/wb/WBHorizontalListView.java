/*
 * Thin subclass of the library's HorizontalListView that passes both constructors through to it.
 */
package com.bramerel.collage.familyphoto.wb;

import android.content.Context;
import android.util.AttributeSet;

import com.devsmart.android.ui.HorizontalListView;

/**
 * The horizontal item strip the panels use.
 */
public class WBHorizontalListView extends HorizontalListView {

    public WBHorizontalListView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor.
     */
    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
