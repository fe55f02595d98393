/*
 * A ViewPager adapter that creates one FrameSelectGridFragment per page, passing in the current
 * mode, ratio, border, selected name and click listener. mHsPos2Fr maps each live page position to
 * its fragment, so bitmaps can be freed when a page is destroyed or when clearAll runs. The page
 * count comes only from setmPageCount and is 0 until that is called. Fields are read when a page
 * is created, so fragments already built keep the values they started with.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class FrameSelectPagerAdapter extends FragmentStatePagerAdapter {
    int mMode = 0;
    int mRatio = 1;
    private int mPageCount;
    FrameSelectGridFragment.OnFrameIconItemClickListener listener;
    FrameBorderRes mBgRes = null;
    String mSelectedName = null;
    FrameSelectOperation selectOperation;
    /**
     * Filled by getItem and instantiateItem, and emptied by destroyItem and clearAll.
     */
    HashMap<Integer, FrameSelectGridFragment> mHsPos2Fr = new HashMap<Integer, FrameSelectGridFragment>();
 private Context mContext;
    /**
     * Only this constructor stores a Context, which is the one handed to FrameSelectOperation.
     */
    public FrameSelectPagerAdapter(FragmentManager fm,Context ctx) {
        super(fm);
        mContext=ctx;
    }

    /**
     * Frees every tracked page's bitmaps and forgets the mapping, while the fragments stay
     * attached to the pager.
     */
    public void clearAll() {
    	for(Map.Entry<Integer, FrameSelectGridFragment> e : mHsPos2Fr.entrySet()) {
    		FrameSelectGridFragment frag = e.getValue();
    		if (frag != null) {
    			frag.clearBitmapMemory();
    		}
    	}
    	mHsPos2Fr.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	// Bitmaps are freed before the superclass removes the fragment, and the entry is dropped
    	// so clearAll skips this page.
    	if (mHsPos2Fr.get(position) != null) {
    		mHsPos2Fr.get(position).clearBitmapMemory();
    		mHsPos2Fr.remove(position);
    	}
    	super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (selectOperation == null) {
            selectOperation = new FrameSelectOperation(mContext, mMode, mRatio);
        }
        // position doubles as the page number the fragment loads its slice of resources from.
        FrameSelectGridFragment frag = FrameSelectGridFragment.getInstance(position, mMode, mRatio, mBgRes, mSelectedName);
        frag.setOnFrameIconItemClickListener(listener);
        mHsPos2Fr.put(position, frag);
        return frag;
    }

    /**
     * A page the pager restores after rotation or process death comes back without getItem, so it
     * gets the listener and its entry in mHsPos2Fr here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameSelectGridFragment frag = (FrameSelectGridFragment) super.instantiateItem(container, position);
        frag.setOnFrameIconItemClickListener(listener);
        // Overwrites any entry getItem made for the same position.
        mHsPos2Fr.put(position, frag);
        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (selectOperation == null) {
            selectOperation = new FrameSelectOperation(mContext, mMode, mRatio);
        }
        return selectOperation.getPageTitleByIndex(position);
    }

    public void setOnFrameIconItemClickListener(FrameSelectGridFragment.OnFrameIconItemClickListener listener) {
        this.listener = listener;
    }

    public void setmPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    public FrameSelectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * These three constructors differ only in whether they also set the border or the selected
     * name.
     */
    public FrameSelectPagerAdapter(FragmentManager fm, int mMode, int mRatio) {
        super(fm);
        this.mMode = mMode;
        this.mRatio = mRatio;
    }

    public FrameSelectPagerAdapter(FragmentManager fm, int mMode, int mRatio, FrameBorderRes res) {
        super(fm);
        this.mMode = mMode;
        this.mRatio = mRatio;
        this.mBgRes=res;

    }

    public FrameSelectPagerAdapter(FragmentManager fm, int mMode, int mRatio, String selectedName) {
        super(fm);
        this.mMode = mMode;
        this.mRatio = mRatio;
        this.mSelectedName=selectedName;

    }
}
