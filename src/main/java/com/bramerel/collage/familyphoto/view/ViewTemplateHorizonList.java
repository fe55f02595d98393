/*
 * Shows the collage templates of a TemplateManager in a horizontal list and tells a listener which
 * one was tapped. The list stays empty until setManager() supplies a manager, and each such call
 * rebuilds the adapter from it. A tap marks the row as selected and passes both the template's
 * icon bitmap and its WBRes to onTemplateChanged.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.TemplateManager;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewTemplateHorizonList extends FrameLayout  implements AdapterView.OnItemClickListener{
	String TAG = "CollageTemplateBarView";
	View vSel_Template,vTemplate;
	private TemplateManager mManager;
	View bg_function_area;
	View layout_mask;
	View layout_pager;
	View layout_resize_container;

	private WBHorizontalListView 	mTemplateList;

	/**
	 * Template selection listener
	 *
	 */
	public interface OnTemplateChangedListener {
		public void onTemplateChanged(Bitmap res, WBRes oRes);
	}
		
	/**
	 * Public, so callers may set it directly instead of going through
	 * setOnTemplateChangedListener.
	 */
	public OnTemplateChangedListener mListener;

	public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater layoutInflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_collage_template, this, true);	
		
		mTemplateList = (WBHorizontalListView)findViewById(R.id.templateList);
	}
	
	WBScrollBarArrayAdapter scrollBarAdapter;
	/**
	 * Assumes mManager is set; it is only called from setManager() after the null check. Resources
	 * are copied in index order, so list position i maps to getRes(i).
	 */
	private void setAdapter()
	{
		int size = mManager.getCount();
		WBRes[] resArray = new WBRes[size];
		for( int i=0; i<size; ++i )
		{
			resArray[i] = mManager.getRes(i);
		}
		 
		if(scrollBarAdapter!=null)
		scrollBarAdapter.dispose();
		scrollBarAdapter = null;
		
		scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), resArray);
		scrollBarAdapter.setImageBorderViewLayout(82-12, 80-12, 74-12);
		mTemplateList.setAdapter(scrollBarAdapter);
		mTemplateList.setOnItemClickListener(this);
	}
	

	public void dispose()
	{
		if( mManager != null )
		{
			mManager = null;
		}
		
		if( mTemplateList != null )
		{
			mTemplateList.setAdapter(null);
			mTemplateList = null;
		}
		
		if(scrollBarAdapter!=null)
		{
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		scrollBarAdapter.setSelectPosition(position);
		
		// The icon is read from the resource. When no listener is set, only the selection mark
		// changes.
		WBRes res = mManager.getRes(position); 
		if( mListener != null ) {
			Log.e("Bitmap:", res.getIconBitmap().toString());
			mListener.onTemplateChanged(res.getIconBitmap(), res);
		}
	}
	
	public void setManager(TemplateManager manager)
	{
		// A null manager is ignored, which leaves the earlier manager and list in place.
		if( manager != null )
		{
			mManager = manager;
			setAdapter();
		}
	}

	public void setOnTemplateChangedListener(OnTemplateChangedListener listener)
	{
		mListener = listener;
	}
	
}
