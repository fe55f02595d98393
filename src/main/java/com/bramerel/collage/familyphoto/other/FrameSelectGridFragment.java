/*
 * A fragment showing one page of the frame grid and forwarding icon clicks to a listener together
 * with its page number. Page, mode, ratio and selected name are read back from the arguments in
 * onCreateView. mBgRes is held only in a field. It builds a fresh FrameSelectGridAdapter for each
 * view, and recycles that adapter's bitmaps in onDestroy.
 */
package com.bramerel.collage.familyphoto.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.WBImageRes;

@SuppressLint("ValidFragment")
public class FrameSelectGridFragment extends Fragment {
	private OnFrameIconItemClickListener listener;
	private FrameSelectGridAdapter mAdapter;
	private GridView mGridView;
	private int mCurrPage;   
	private int mMode;
	private int mRatio = 1;
	private FrameBorderRes mBgRes;
	private String mSelectedName = null;

	/**
	 * Needed by getInstance, and by the system when it recreates the fragment from its arguments.
	 */
	public FrameSelectGridFragment() {
	}

	/**
	 * Sets the fields only and stores no arguments, so none of these values survive a recreation.
	 */
	@SuppressLint("ValidFragment")
	public FrameSelectGridFragment(int currPage, int mMode, int mRatio, FrameBorderRes mBgRes, String mSelectedName) {
		this.mCurrPage = currPage;
		this.mMode = mMode;
		this.mRatio = mRatio;
		this.mBgRes = mBgRes;
		this.mSelectedName = mSelectedName;
	}
 
	/**
	 * Fills the fields directly on an instance made with the no-arg constructor. Page, mode, ratio
	 * and selected name also go into the arguments, which the system keeps when it recreates the
	 * fragment with that constructor.
	 */
	public static FrameSelectGridFragment getInstance(int currPage, int mMode, int mRatio, FrameBorderRes mBgRes,
			String mSelectedName) {
		FrameSelectGridFragment fragment = new FrameSelectGridFragment();
		fragment.mCurrPage = currPage;
		fragment.mMode = mMode;
		fragment.mRatio = mRatio;
		fragment.mBgRes = mBgRes;
		fragment.mSelectedName = mSelectedName;
		Bundle args = new Bundle();
		args.putInt("page", currPage);
		args.putInt("mode", mMode);
		args.putInt("ratio", mRatio);
		args.putString("selected", mSelectedName);
		fragment.setArguments(args);
		return fragment;
	}

	public void clearBitmapMemory() {
		if (mAdapter != null) {
			mAdapter.clearAll();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Bundle values override the fields, and mBgRes keeps its field value because it is not in
		// the bundle.
		if (getArguments() != null) {
			mCurrPage = getArguments().getInt("page");
			mMode = getArguments().getInt("mode");
			mRatio = getArguments().getInt("ratio");
			mSelectedName = getArguments().getString("selected");
		}
		View v = inflater.inflate(R.layout.frame_grid_fragment, container, false);
		mGridView = (GridView) v.findViewById(R.id.gridView);
		mAdapter = new FrameSelectGridAdapter();
		// setContext must precede initData, which builds its manager from the context.
		mAdapter.setContext(getActivity(), mBgRes, mSelectedName);
		mAdapter.initData(mCurrPage, mMode);
		mGridView.setOnItemClickListener(new GridItemClickListener());
		mGridView.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onDestroy() {
		// Bitmaps are recycled before the superclass tears the fragment down.
		clearBitmapMemory();
		super.onDestroy();

	}

	public void setOnFrameIconItemClickListener(OnFrameIconItemClickListener listener) {
		this.listener = listener;
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// position is the index within this page, not in the full resource list.
			WBImageRes res = (WBImageRes) mAdapter.getItem(position);
			// With no listener set, a tap does nothing.
			if (listener != null) {
				listener.onFrameIconItemClick(res, mCurrPage, position);
			}
		}

	}

	/**
	 * pageIndex is the page this fragment was created for.
	 */
	public interface OnFrameIconItemClickListener { 
		/**
		 * @param index
		 *            相对于每页中的位置索引 
		 */
		public void onFrameIconItemClick(WBImageRes res, int pageIndex, int index);
	}
}
