/*
 * Abstract base for panels: it inflates the shared list layout into itself and sends clicks on the
 * cancel control to the subclass's onCancelClick.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;

/**
 * A panel holding one horizontal item list (horizontalListView1) and a cancel control.
 */
public abstract class View_Group extends FrameLayout {

    public View_Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true this FrameLayout becomes the parent of the inflated views, so the
        // findViewById below finds the cancel control.
        LayoutInflater.from(context).inflate(R.layout.view_group_list, this, true);
        findViewById(R.id.vCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
    }

    protected abstract void onCancelClick();
}
