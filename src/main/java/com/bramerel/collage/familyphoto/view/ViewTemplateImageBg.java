/*
 * Lists background images from a WBManager in a horizontal strip and reports the tapped one, or a
 * cancel from the back button, to a listener. Unlike ViewTemplateColorBg, nothing is loaded in the
 * constructor. The strip is filled only when setBgImageManager() is called, and each call rebuilds
 * the adapter from the given manager.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewTemplateImageBg extends FrameLayout  implements AdapterView.OnItemClickListener{
	
	private WBManager mManager;
	
	private WBHorizontalListView 	mImageBgList;

	private View ly_back;

	public interface OnTemplateImageBgSeletorListener {
		public void onTemplateImagBgChange(WBRes res);

		public void onTemplateImageBgCancel();
	}
		
	private OnTemplateImageBgSeletorListener mListener;

	public ViewTemplateImageBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_template_imgbg, this, true);	

		mImageBgList = (WBHorizontalListView)findViewById(R.id.imgbgList);
		ly_back = findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new ImageBgCancelClickListener());
	}
	
	WBScrollBarArrayAdapter scrollBarAdapter;
	/**
	 * Copies getRes(0) through getRes(count-1) into an array and disposes any earlier adapter. It
	 * then makes the list visible and attaches a new adapter, with this view as the click handler.
	 */
	private void setImageBgGroupAdapter()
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
			
			mImageBgList.setVisibility( View.VISIBLE );
			scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), resArray);
			mImageBgList.setAdapter(scrollBarAdapter);
			mImageBgList.setOnItemClickListener(this);
	}
	

	public void dispose()
	{
		if( mManager != null )
		{
			mManager = null;
		}
		
		if( mImageBgList != null )
		{
			mImageBgList.setAdapter(null);
			mImageBgList = null;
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
		
		// After dispose() clears mManager, a tap still reaches the listener, but with a null
		// resource.
		WBRes res = null;
		if( mManager != null )
		{
			res = mManager.getRes(position);
		}
		if( mListener != null )
		{
			mListener.onTemplateImagBgChange(res);
		}
	}
	
	public void setBgImageManager(WBManager manager)
	{
		// manager must not be null, because setImageBgGroupAdapter() calls getCount() on it at
		// once.
		mManager = manager;
		setImageBgGroupAdapter();
	}

	public void setOnTemplateImageBgSeletorListener(OnTemplateImageBgSeletorListener listener)
	{
		mListener = listener;
	}
	
	class ImageBgCancelClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Called directly, so a listener must be registered before ly_back is tapped.
			mListener.onTemplateImageBgCancel();
		}

	}
}
