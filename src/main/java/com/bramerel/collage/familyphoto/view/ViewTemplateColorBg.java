/*
 * Shows a horizontal strip of background colors and reports taps to a listener. The constructor
 * inflates the layout and wires the back button. It then fills the strip from a ColorManager at
 * once, so the list is ready without any setter call. A tapped position is mapped back to the
 * manager's resource and passed to onSizeColorBgChange, and the back button calls
 * onSizeColorBgCancel. dispose() drops the manager, the list and the adapter.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.colorpicker.ColorManager;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewTemplateColorBg extends FrameLayout  implements AdapterView.OnItemClickListener{
	
	private ColorManager mManager;
	
	private WBHorizontalListView 	mColorBgList;

	private View ly_back;
	public interface OnSizeColorBgSeletorListener {
		public void onSizeColorBgChange(WBRes res);

		public void onSizeColorBgCancel();
	}
		
	private OnSizeColorBgSeletorListener mListener;

	public ViewTemplateColorBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater layoutInflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_template_colorbg, this, true);	
		
		mColorBgList = (WBHorizontalListView)findViewById(R.id.colorbgList);
		ly_back = findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new ColorBgCancelClickListener());
		setImageBgGroupAdapter();
	}

	WBScrollBarArrayAdapter scrollBarAdapter;
	/**
	 * Creates the ColorManager on first use and copies every resource into an array in index
	 * order; with getCount() of 3 the array holds getRes(0) to getRes(2). Any earlier adapter is
	 * disposed before the new one replaces it.
	 */
	private void setImageBgGroupAdapter()
	{
		if( mManager == null )
		{
			mManager = new ColorManager();
		}
		
		int size = mManager.getCount();
		WBRes[] resArray = new WBRes[size];
		for( int i=0; i<size; ++i )
		{
			resArray[i] = mManager.getRes(i);
		}
		
		if(scrollBarAdapter!=null)
			scrollBarAdapter.dispose();
			scrollBarAdapter = null;

		mColorBgList.setVisibility( View.VISIBLE );
		scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), resArray);
		scrollBarAdapter.setImageBorderViewLayout(40, 40);
		mColorBgList.setAdapter(scrollBarAdapter);
		mColorBgList.setOnItemClickListener(this);
	}
	

	public void dispose()
	{
		if( mManager != null )
		{
			mManager = null;
		}
		
		if( mColorBgList != null )
		{
			mColorBgList.setAdapter(null);
			mColorBgList = null;
		}
		
		if(scrollBarAdapter!=null)
		{
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If dispose() has already cleared mManager, the listener still fires but receives null.
		WBRes res = null;
		if( mManager != null )
		{
			res = mManager.getRes(position);
		}
		
		if( mListener != null )
		{
			mListener.onSizeColorBgChange(res);
		}
	}
	
	public void setOnSizeColorBgSeletorListener( OnSizeColorBgSeletorListener listener )
	{
		mListener = listener;
	}
	
	class ColorBgCancelClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The listener is called directly, so setOnSizeColorBgSeletorListener must run before
			// ly_back can be tapped.
			mListener.onSizeColorBgCancel();
		}

	}
}
