/*
 * Horizontal strip of collage templates. The view inflates view_collage_template into itself and
 * finds the WBHorizontalListView, but shows nothing until setManager receives a non-null
 * TemplateManager_new. That call copies each resource from the manager into an array and wraps it
 * in a WBScrollBarArrayAdapter. A tap then marks the item as selected and, when a listener is
 * registered, passes the template's icon bitmap and resource to it. dispose drops the manager,
 * detaches the adapter and clears the list reference.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewTemplateHorizonList_new extends FrameLayout implements AdapterView.OnItemClickListener {
    String TAG = "CollageTemplateBarView";
    View layout_resize_container;
    View vSel_Template;
    View vTemplate;
    View bg_function_area, layout_pager, layout_mask;

    WBScrollBarArrayAdapter scrollBarAdapter;

    private WBHorizontalListView mTemplateList;
    private TemplateManager_new mManager;

    public ViewTemplateHorizonList_new(Context context, AttributeSet as) {
        super(context, as);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_template, this, true);
        mTemplateList = (WBHorizontalListView) findViewById(R.id.templateList);
    }


    /**
     * The array is a snapshot of the manager taken in index order, so list positions match manager
     * indexes; later changes to the manager show only after another setManager call.
     */
    private void setAdapter() {
        int count = mManager.getCount();
        WBRes[] templateRess = new WBRes[count];
        for (int i = 0; i < templateRess.length; i++) {
            templateRess[i] = mManager.getRes(i);
        }
        // Each setManager call disposes the adapter it replaces.
        if (scrollBarAdapter != null) {
            scrollBarAdapter.dispose();
        }
        scrollBarAdapter = null;
        scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), templateRess);
        scrollBarAdapter.setImageBorderViewLayout(70, 68, 62);
        mTemplateList.setAdapter(scrollBarAdapter);
        mTemplateList.setOnItemClickListener(this);
    }

    /**
     * Afterwards mTemplateList is null, so setManager must not be called again on this view.
     */
    public void dispose() {
        if (mManager != null) {
            mManager = null;
        }
        if (mTemplateList != null) {
            mTemplateList.setAdapter(null);
            mTemplateList = null;
        }
        if (scrollBarAdapter != null) {
            scrollBarAdapter.dispose();
        }
        scrollBarAdapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Needs setManager to have run first, since both the adapter and the manager are read
        // here; position indexes both because the array was filled in manager order.
        scrollBarAdapter.setSelectPosition(position);

        WBRes requireResource = mManager.getRes(position);
        if (mListener != null) {
            Log.e("Bitmap:", "" + requireResource.getIconBitmap().toString());
            mListener.onTemplateChanged(requireResource.getIconBitmap(), requireResource);
        }
    }


    public OnTemplateChangedListener mListener;

    /**
     * A null manager is ignored, and the current manager and its adapter stay in place.
     */
    public void setManager(TemplateManager_new templateManager) {
        if (templateManager != null) {
            mManager = templateManager;
            setAdapter();
        }
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        mListener = listener;
    }

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap preview, WBRes res);
    }

}
