/*
 * Builds a background picker panel: a horizontal list of background groups above a paged grid of
 * backgrounds for the chosen group, with a page indicator. The constructor inflates the layout,
 * loads groups from the "bgpics" disk material into a BgGroupManager, fills the group list and
 * shows group 0. Tapping a group marks it selected and replaces the pager adapter with one built
 * for that position. Taps on a background, on either back view or on the more button go to the
 * OnBgChangedListener set through setBgOnClickListener, if one is set. After dispose the bar must
 * not be used again.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.bg.BgGroupManager;
import com.bramerel.collage.familyphoto.bg.BgPagerAdapter;
import com.bramerel.collage.familyphoto.bg.BgSelectGridFragment;
import com.bramerel.collage.familyphoto.manager.MaterialResDiskManager;
import com.bramerel.collage.familyphoto.other.CirclePageIndicator;
import com.bramerel.collage.familyphoto.other.FragmentActivityTemplate;
import com.bramerel.collage.familyphoto.other.PageIndicator;
import com.bramerel.collage.familyphoto.other.SysConfig;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener {
    boolean isInPadMode = false;
    BgPagerAdapter mBgAdapter;

    BgGroupManager bgGroupManager;
    PageIndicator mIndicator;

    /**
     * Null until setBgOnClickListener is called and again after dispose; every forwarder checks
     * it, so taps in those states are dropped.
     */
    private OnBgChangedListener mListener;
    ViewPager mPager;
    WBScrollBarArrayAdapter scrollBarAdapter;
    private WBHorizontalListView toolView;
    View vBack;

    /**
     * Callbacks for the host: backOnClick comes from both vBack and image_back, moreOnClick from
     * bg_more, and resourceChanged from a tap on a background in the pager.
     */
    public interface OnBgChangedListener {
        void backOnClick();

        void moreOnClick();

        void resourceChanged(WBRes res, String value);
    }

    public class OnTemplateItemClick implements BgSelectGridFragment.OnBgIconItemClickListener {
        public OnTemplateItemClick() {
        }

        @Override
        public void onTemplateIconItemClick(WBRes resource, int index) {
            // The tapped index is ignored and the value is always an empty string, so a receiver
            // has only the resource to go on.
            if (ViewbgBar.this.mListener != null) {
                ViewbgBar.this.mListener.resourceChanged(resource, "");
            }
        }
    }

    class ImageBackClickListener implements OnClickListener {
        ImageBackClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewbgBar.this.mListener != null) {
                ViewbgBar.this.mListener.backOnClick();
            }
        }
    }

    class MoreButtonClickListener implements OnClickListener {
        MoreButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewbgBar.this.mListener != null) {
                ViewbgBar.this.mListener.moreOnClick();
            }
        }
    }

    class MoreClickListener implements OnClickListener {
        MoreClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewbgBar.this.mListener != null) {
                ViewbgBar.this.mListener.moreOnClick();
            }
        }
    }

    class VBackClickListener implements OnClickListener {
        VBackClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewbgBar.this.mListener != null) {
                ViewbgBar.this.mListener.backOnClick();
            }
        }
    }

    /**
     * Must be created inside a FragmentActivityTemplate, because setBgAdapter casts the context to
     * reach its support FragmentManager; any other context throws ClassCastException during
     * construction.
     */
    public ViewbgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_selector_bg, this, true);
        this.isInPadMode = SysConfig.isPadScreenMode(getContext());
        this.mPager = (ViewPager) findViewById(R.id.pager);
        this.mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The "bgpics" disk list is updated before getDisRess reads it into the manager below.
        MaterialResDiskManager.UpdateDiskMaterialRes(getContext(), "bgpics");
        this.bgGroupManager = new BgGroupManager(context, 0, MaterialResDiskManager.getDisRess("bgpics"));
        this.toolView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        this.toolView.setOnItemClickListener(this);
        this.vBack = findViewById(R.id.vBack);
        this.vBack.setOnClickListener(new VBackClickListener());
        findViewById(R.id.image_back).setOnClickListener(new ImageBackClickListener());
        findViewById(R.id.bg_more).setOnClickListener(new MoreButtonClickListener());
        MaterialResDiskManager.isNotDownload("bgpics");

        // Runs after every findViewById above, because the group list needs toolView and
        // setBgAdapter needs mPager and mIndicator.
        setBgGroupAdapter(this.bgGroupManager);
        setBgAdapter(0);
    }

    private FragmentActivityTemplate getMyContext() {
        return (FragmentActivityTemplate) getContext();
    }

    public void withPadScreenAdapter() {
    }

    /**
     * Ends the bar's use: mPager and mIndicator become null, so a later group tap would fail in
     * setBgAdapter.
     */
    public void dispose() {
        MaterialResDiskManager.clearList();

        this.mListener = null;
        this.mIndicator = null;
        this.vBack = null;
        if (this.toolView != null) {
            this.toolView.setAdapter(null);
            this.toolView = null;
        }
        if (this.mPager != null) {
            this.mPager.setAdapter(null);
            this.mPager = null;
        }
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }
        this.scrollBarAdapter = null;
        this.bgGroupManager = null;
        if (this.mBgAdapter != null) {
            this.mBgAdapter.setOnBgItemClickListener(null);
            this.mBgAdapter.clearAll();
            this.mBgAdapter = null;
        }
    }

    private void setBgAdapter(int groupId) {
        // The old adapter loses its click listener and is cleared before the new one is built, so
        // its pages stop forwarding taps to this bar.
        if (this.mBgAdapter != null) {
            this.mBgAdapter.setOnBgItemClickListener(null);
            this.mBgAdapter.clearAll();
            this.mBgAdapter = null;
        }
        // groupId is the tapped list position; for example, tapping the third group icon passes 2.
        this.mBgAdapter = new BgPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), groupId);
        this.mBgAdapter.setOnBgItemClickListener(new OnTemplateItemClick());
        this.mPager.setAdapter(this.mBgAdapter);
        // Rebinding the indicator and resetting it to page 0 keeps it in step with the new
        // adapter, whose page count may differ from the old one.
        this.mIndicator.setViewPager(this.mPager);
        this.mIndicator.setCurrentItem(0);
        this.mIndicator.notifyDataSetChanged();
    }

    private void setBgGroupAdapter(WBManager manager) {
        // Builds the adapter only once; later calls keep the first adapter even if the manager's
        // contents change.
        if (this.scrollBarAdapter == null) {
            // Copies entries 0 to count-1 in order, so a list position equals a manager index; a
            // count of 0 gives an empty list.
            int size = manager.getCount();
            WBRes[] resource = new WBRes[size];
            for (int i = 0; i < size; i++) {
                resource[i] = manager.getRes(i);
            }
            this.scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), resource);
            this.scrollBarAdapter.setImageBorderViewLayout(50, 50, 42);
            this.toolView.setAdapter(this.scrollBarAdapter);
            this.toolView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((WBScrollBarArrayAdapter) this.toolView.getAdapter()).setSelectPosition(position);
        setBgAdapter(position);
    }

    public void setBgOnClickListener(OnBgChangedListener listener) {
        this.mListener = listener;
    }
}
