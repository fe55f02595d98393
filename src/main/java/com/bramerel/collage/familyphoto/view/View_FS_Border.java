/*
 * Builds a border picker panel on View_Group. The three-argument constructor stores a border type
 * and calls initView. initView fills a WBHorizontalListView with every resource from a
 * FrameBorderManager, chosen by that type when one is given, and installs the tap handler. A tap
 * marks the item selected and hands its FrameBorderRes to OnBorderItemClickListener. Cancel
 * disposes the manager, list and adapter, then forwards onCancelClick.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.manager.FrameBorderManager;
import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class View_FS_Border extends View_Group {
    private FrameBorderManager mFrmBorderManager;
    private FrameBorderRes.BorderType mBorderType;
    private WBHorizontalListView mHorizontalListView;
    private WBScrollBarArrayAdapter mFrmBorderAdapter;
    private View_FS_Border.OnBorderItemClickListener mOnBorderItemClickListener;

    /**
     * The type must be stored before initView, which reads it to pick the manager constructor.
     */
    public View_FS_Border(Context context, int iconArrayId, FrameBorderRes.BorderType borderType) {
        this(context, null);
        this.mBorderType = borderType;
        this.initView();
    }

    /**
     * This path alone never calls initView, so the list stays without an adapter.
     */
    public View_FS_Border(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        this.mHorizontalListView = (WBHorizontalListView) this.findViewById(R.id.horizontalListView1);
        if (this.mFrmBorderManager == null) {
            // With no border type, the manager's default constructor is used instead of the typed
            // one.
            if (this.mBorderType == null) {
                this.mFrmBorderManager = new FrameBorderManager(this.getContext());
            } else {
                this.mFrmBorderManager = new FrameBorderManager(this.getContext(), this.mBorderType);
            }
        }

        // Each manager resource is copied by index, so a count of 0 gives an empty array and an
        // empty list.
        int frmCount = this.mFrmBorderManager.getCount();
        WBRes[] resArray = new WBRes[frmCount];

        for (int i = 0; i < frmCount; ++i) {
            resArray[i] = this.mFrmBorderManager.getRes(i);
        }

        // Any earlier adapter is disposed before the new one replaces it.
        if (this.mFrmBorderAdapter != null) {
            this.mFrmBorderAdapter.dispose();
        }

        this.mFrmBorderAdapter = null;
        this.mFrmBorderAdapter = new WBScrollBarArrayAdapter(this.getContext(), resArray);
        this.mFrmBorderAdapter.setImageBorderViewLayout(70, 60, 60);
        this.mHorizontalListView.setAdapter(this.mFrmBorderAdapter);
        this.mHorizontalListView.setOnItemClickListener(new View_FS_Border.BorderItemClickListener());
    }

    /**
     * Afterwards the tap guard sees a null adapter, so later taps do nothing until initView runs
     * again.
     */
    public void dispose() {
        if (this.mFrmBorderManager != null) {
            this.mFrmBorderManager = null;
        }

        if (this.mHorizontalListView != null) {
            this.mHorizontalListView.setAdapter(null);
            this.mHorizontalListView = null;
        }

        if (this.mFrmBorderAdapter != null) {
            this.mFrmBorderAdapter.dispose();
            this.mFrmBorderAdapter = null;
        }

    }

    /**
     * Disposal happens before the listener is told, so the listener sees a panel already released.
     */
    @Override
    protected void onCancelClick() {
        this.dispose();
        if (this.mOnBorderItemClickListener != null) {
            this.mOnBorderItemClickListener.onCancelClick();
        }

    }

    /**
     * A null argument is ignored, so a listener once set can't be cleared this way.
     */
    public void setOnBorderItemClickListener(View_FS_Border.OnBorderItemClickListener l) {
        if (l != null) {
            this.mOnBorderItemClickListener = l;
        }

    }

    class BorderItemClickListener implements AdapterView.OnItemClickListener {
        BorderItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored when the adapter is disposed or empty, or when the position is
            // negative.
            if (View_FS_Border.this.mFrmBorderAdapter != null && View_FS_Border.this.mFrmBorderAdapter.getCount() > 0 && position >= 0) {
                View_FS_Border.this.mFrmBorderAdapter.setSelectPosition(position);
                // The cast assumes each resource from the manager is a FrameBorderRes.
                FrameBorderRes border = (FrameBorderRes) View_FS_Border.this.mFrmBorderAdapter.getItem(position);
                if (View_FS_Border.this.mOnBorderItemClickListener != null) {
                    View_FS_Border.this.mOnBorderItemClickListener.onBorderItemClick(border);
                }
            }

        }
    }

    /**
     * Receives the cancel action and the chosen border resource.
     */
    public interface OnBorderItemClickListener {
        void onCancelClick();

        void onBorderItemClick(FrameBorderRes frameBorderRes);
    }
}
