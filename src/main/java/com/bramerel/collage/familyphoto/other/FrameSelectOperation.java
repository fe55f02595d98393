/*
 * Holds a Context and builds frame resource managers from it on demand; each call returns a new
 * manager, and nothing is cached. The page count is only what setmPageCount stores, and page
 * titles are an empty string for every index.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;

import com.bramerel.collage.familyphoto.manager.FrameBorderManager;
import com.bramerel.collage.familyphoto.manager.FrameCollageResManager;

public class FrameSelectOperation {

	private Context mContext;
	private int mMode = 0;
	private int mRatio = 1;
	private int mPageCount = 0;

	public FrameSelectOperation(Context context) {
		mContext = context;
	}

	/**
	 * With a null type, the manager is built from the context alone.
	 */
	public FrameBorderManager getFrameBgManagerByPage(FrameBorderRes.BorderType borderType) {
		if (borderType != null) {
			return new FrameBorderManager(mContext, borderType);
		} else {
			return new FrameBorderManager(mContext);
		}
	}

	/**
	 * The index is passed straight to the manager's constructor.
	 */
	public FrameCollageResManager getManagerByPage(int index) {
		return new FrameCollageResManager(mContext, index);
	}

	public int getPageCount() {
		return mPageCount;
	}

	public void setmPageCount(int mPageCount) {
		this.mPageCount = mPageCount;
	}

	/**
	 * Returns an empty title for every position, so pager tabs show no text.
	 */
	public String getPageTitleByIndex(int position) {
		return "";
	}

	public FrameSelectOperation(Context context, int mode, int ratio) {
		mContext = context;
		mMode = mode;
		mRatio = ratio;

	}
}
