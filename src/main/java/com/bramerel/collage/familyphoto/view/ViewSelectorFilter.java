/*
 * A horizontal strip of GPU filter previews. The constructor inflates the layout and creates a
 * FilterArtManager; setSrcBitmap makes a small square thumbnail, and initData builds an adapter in
 * which each GPUFilterRes gets that thumbnail as its source. setSrcBitmap must therefore come
 * before initData, since the thumbnail is handed out only when the adapter is built. Item clicks
 * mark the selection and report the resource to mResListener, and dispose releases the adapter,
 * filter resources and thumbnail.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;
import com.bramerel.collage.familyphoto.manager.FilterArtManager;
import com.bramerel.collage.familyphoto.other.FilterViewScrollSelectorBase;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

/**
 * ViewSelectorFilter
 */
public class ViewSelectorFilter extends FilterViewScrollSelectorBase
{

	public ViewSelectorFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		mArtManager = new FilterArtManager(context);
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.square_sel_filter, this, true);
		scrollView  =  (WBHorizontalListView) findViewById(R.id.horizontalListView2);
	}
	/**
	 * Returns null for a null bitmap or a non-positive edge, the input itself when either side is
	 * not larger than edgeLength, and otherwise a new edgeLength square from the center of a
	 * scaled copy. Example: 400x200 with edge 100 gives longerEdge 100*400/200 = 200, a 200x100
	 * scaled bitmap, top-left (50, 0), and a 100x100 crop.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength)
	{
		if(null == bitmap || edgeLength <= 0)
		{
			return null;
		}

		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();

		if(widthOrg > edgeLength && heightOrg > edgeLength)
		{
			//压缩到一个最小长度是edgeLength的bitmap
			int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
			int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
			Bitmap scaledBitmap;

			try{
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
			}
			catch(Exception e){
				// A failed scale or crop yields null, not the input bitmap.
				return null;
			}

			//从图中截取正中间的正方形部分。
			int xTopLeft = (scaledWidth - edgeLength) / 2;
			int yTopLeft = (scaledHeight - edgeLength) / 2;

			try{
				result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
				// createBitmap can return its source when the crop covers it all, so the scaled
				// bitmap is recycled only when a separate result was made.
				if(result != scaledBitmap)
				{
					scaledBitmap.recycle();
				}
			}
			catch(Exception e){
				return null;
			}
		}

		return result;
	}


	/**
	 * Detaches the adapter before disposing it, disposes each filter resource, and recycles the
	 * thumbnail; fields are nulled so repeat calls skip work.
	 */
	public void dispose()
	{
		if ( scrollView != null )
		{
			scrollView.setAdapter( null );
			scrollView = null;
		}
		if ( scrollDataAdapter != null ) scrollDataAdapter.dispose();
		scrollDataAdapter = null;
		if ( mArtManager != null )
		{
			int count = mArtManager.getCount();
			for ( int i = 0; i < count; ++i )
			{
				GPUFilterRes res = (GPUFilterRes)mArtManager.getRes(i);
				res.dispose();
			}
			mArtManager = null;
		}

		if ( mSrc != null && mSrc.isRecycled()  ==  false )
		{
			mSrc.recycle();
		}
		mSrc = null;
	}

	public void initData()
	{
		setDataAdapter( mArtManager );
	}

	@Override
	public void setDataAdapter(WBManager manager) {
		int count = manager.getCount();
		GPUFilterRes[] datas = new GPUFilterRes[count];
		for ( int i = 0 ; i < count; ++i )
		{
			datas[i] = (GPUFilterRes)manager.getRes(i);
			datas[i].setSRC( mSrc );

		}
		if (  scrollDataAdapter != null )
		{
			scrollDataAdapter.dispose();
			for ( int i = 0; i < count; ++i )
			{
				GPUFilterRes res = (GPUFilterRes)mArtManager.getRes(i);
				res.dispose();
			}
		}
		scrollDataAdapter = null;
		scrollDataAdapter = new WBScrollBarArrayAdapter(this.getContext(), datas);
		// Fixed sizes for preview cells and labels; the label background is white at alpha 128,
		// about half opaque.
		scrollDataAdapter.setImageBorderViewLayout(60, 45, 60);
		scrollDataAdapter.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
		scrollDataAdapter.setTextViewBackColor(Color.argb(128, 255, 255, 255));
		scrollDataAdapter.setTextViewHeightDp(20);
		scrollDataAdapter.setTextViewWidthDp(45);
		scrollDataAdapter.setTextViewMarginBottom(0);
		scrollView.setAdapter( scrollDataAdapter );
		scrollView.setOnItemClickListener(this);
	}

	/**
	 * Marks the tapped item selected, then reports it with an empty path, the item count and its
	 * position; mResListener must have been set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		scrollDataAdapter.setSelectPosition( position );
		mResListener.resourceChanged(scrollDataAdapter.getItem(position), "", scrollDataAdapter.getCount(), position);
	}


	FilterArtManager mArtManager;

	/**
	 * Keeps a 100-pixel center-square thumbnail for the previews. A bitmap too small to be scaled
	 * is copied, so dispose never recycles bitmap itself.
	 */
	public void setSrcBitmap(Bitmap bitmap) {
		mSrc = ViewSelectorFilter.centerSquareScaleBitmap( bitmap, 100 );
		if ( mSrc != null && mSrc == bitmap ) mSrc = bitmap.copy( Bitmap.Config.ARGB_8888, false );
	}
	private Bitmap mSrc;
}
