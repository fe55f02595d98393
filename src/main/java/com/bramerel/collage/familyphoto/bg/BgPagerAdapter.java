/*
 * Feeds a ViewPager with one background grid fragment per page for a given mode. Page count and
 * titles come from a BgSelectOperation that is built lazily on first use from mContext and mMode.
 * Each new fragment receives its page index, the mode and the current click listener.
 */
package com.bramerel.collage.familyphoto.bg;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BgPagerAdapter extends FragmentStatePagerAdapter {
    BgSelectOperation mBgSelectOperation;
    protected Context mContext;
    protected int mMode = 0;
    BgSelectGridFragment.OnBgIconItemClickListener mListener;
    /**
     * Holds only the fragment that getItem created most recently, so clearAll frees the bitmaps of
     * that one fragment alone.
     */
    BgSelectGridFragment mBgSelectGridFragment;

    public BgPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void clearAll() {
        if (mBgSelectGridFragment != null) {
            mBgSelectGridFragment.clearBitmapMemory();
        }
    }

    @Override
    public int getCount() {
        if (mBgSelectOperation == null) {
            mBgSelectOperation = new BgSelectOperation(mContext, mMode);
        }
        return mBgSelectOperation.getPageCount();
    }

    /**
     * Makes a fresh fragment on each call and copies the listener in now. setOnBgItemClickListener
     * must therefore be called before pages are created for them to receive it.
     */
    @Override public Fragment getItem(int index) {
        if (mBgSelectOperation == null) {
            mBgSelectOperation = new BgSelectOperation(mContext, mMode);
        }
        mBgSelectGridFragment = new BgSelectGridFragment();
        mBgSelectGridFragment.initData(index, mMode);
        mBgSelectGridFragment.setOnTemplateIconItemClickListener(mListener);
        return mBgSelectGridFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mBgSelectOperation == null) {
            mBgSelectOperation = new BgSelectOperation(mContext, mMode);
        }
        return mBgSelectOperation.getPageTitleByIndex(position);
    }

    public void setOnBgItemClickListener(BgSelectGridFragment.OnBgIconItemClickListener l) {
        mListener = l;
    }

    /**
     * Leaves mContext null and the mode at 0, and those are the values BgSelectOperation later
     * receives.
     */
    public BgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BgPagerAdapter(FragmentManager fm, Context context, int mode) {
        super(fm);
        mContext = context;
        mMode = mode;
    }
}
