/*
 * Supplies the rows of a gradient list: each row shows a GradientRes as a rounded gradient
 * background, with a reset image drawn on top. getView inflates a row or reuses one, recycles the
 * icon bitmap the row held before, sizes the row, and installs a new drawable built from the
 * resource's constant state. Every holder that getView creates is kept in holderList, so clearAll
 * can recycle those bitmaps and release the list. clearAll belongs at the end of the adapter's
 * use: it empties and drops the list, after which getCount reports zero.
 */
package com.bramerel.collage.familyphoto.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the gradient swatches.
 */
public class GradientAdapter extends BaseAdapter {

	// cache of Thumb holder instances for created Views
	/** The holder list. */
	private List<SelectViewHolder> holderList = new ArrayList<SelectViewHolder>();

	/**
	 * The Class SelectViewHolder.
	 */
	public final class SelectViewHolder {

		/** The img_icon. */
		public BorderImageView img_icon;

		/** The icon bitmap. */
		public Bitmap iconBitmap;
		
		/**
		 * The row's container; getView forces its height to actualHeight on every bind.
		 */
		public View frameLayout;
	}

	/** The m list. */
	private List<WBRes> mList = new ArrayList<WBRes>();

	/** The m context. */
	private Context mContext;

	/**
	 * Instantiates a new gradient adapter.
	 * 
	 * @param mContext
	 *            the m context
	 * @param list
	 *            the list
	 */
	public GradientAdapter(Context mContext, List<WBRes> list) {
		this.mContext = mContext;
		// The list is kept by reference, not copied. GradientBarView passes GradientManager's own
		// list, so both objects work on the same GradientRes items.
		this.mList = list;
		// Row height of 50 dp converted to pixels, computed once; it also caps the swatch size in
		// getView.
		actualHeight = ScreenInfoUtil.dip2px(mContext, 50);
	}
	
	/**
	 * Clearing mList also empties the caller's list, because it is the same object.
	 */
	public void clearAll() {
		if (mList != null) {
			mList.clear();
			mList = null;
		}
		BitmapDrawable bmpDraw;
		for (int i = 0; i < holderList.size(); i++) {
			SelectViewHolder holder = holderList.get(i);
			// The icon is set through setImageBitmap, so its drawable is cast to BitmapDrawable.
			// The bitmap it wraps is recycled here.
			bmpDraw = (BitmapDrawable) (holder.img_icon).getDrawable();
			if (bmpDraw != null) {
				(holder.img_icon).setBackgroundResource(0);
				bmpDraw.setCallback(null);
				Bitmap bitmap = bmpDraw.getBitmap();
				if (null != bitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			(holder.img_icon).setImageBitmap(null);
			// The isRecycled check skips a bitmap that the drawable step above has already
			// recycled, so it is not recycled twice.
			if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}
		holderList.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// mList is null only after clearAll.
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public WBRes getItem(int position) {
		return mList.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	int actualHeight;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder = null;
		// A new row is configured once (circle state, radius 20, holder tag) and registered in
		// holderList so clearAll can reach it later.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.collage_view_gradient_icon_item,
					parent, false);

			holder = new SelectViewHolder();
			holder.img_icon = (BorderImageView) convertView
					.findViewById(R.id.img_icon);
			holder.img_icon.setCircleState(true);
			holder.img_icon.setRadius(20);
			holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holderList.add(holder);
		} else {
			// A reused row drops and recycles its previous reset bitmap first, so each row holds
			// at most one decoded copy at a time.
			holder = (SelectViewHolder) convertView.getTag();
			holder.img_icon.setImageBitmap(null);
			if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}
		final WBRes res = mList.get(position);
		holder.frameLayout.getLayoutParams().height = actualHeight;
		// Every item must be a GradientRes; any other WBRes type fails this cast.
		final GradientRes resource = (GradientRes) res;
		
		if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
			holder.iconBitmap.recycle();
		}
		// six swatches across the screen width, capped by the row height
		int screenWidth=ScreenInfoUtil.screenWidthDp(mContext);
		// Example: if dip2px(mContext, 330) gives 660 px, len is 110. If actualHeight is 100 and
		// dip2px(mContext, 8) gives 16, the cap of 84 px wins.
		int len = ScreenInfoUtil.dip2px(mContext, screenWidth-30)/6  ;
		if(len>actualHeight-ScreenInfoUtil.dip2px(mContext, 8))
			len=actualHeight-ScreenInfoUtil.dip2px(mContext, 8);

		RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) holder.img_icon
				.getLayoutParams();
		// The params are read from the icon and sized to len, then applied to the whole row view.
		if(childParams==null){
			childParams=new RelativeLayout.LayoutParams(len, len);
		}else{
			childParams.width=len;
			childParams.height=len;
		}
		convertView.setLayoutParams(childParams);
		holder.img_icon.setImageBitmap(null);

		Log.e("  lParams.width", "" + convertView.getWidth());
		Log.e("lParams.height", "" + convertView.getHeight());
		// Before the first layout the icon's width and height are 0, so these bounds can be empty.
		Drawable gradientDrawable = resource.getGradientDrawable();
		gradientDrawable.setBounds(0, 0, holder.img_icon.getWidth(),
				holder.img_icon.getHeight());

		// Copying from the constant state gives this row its own drawable, so the corner radius
		// set below does not change the resource's drawable. The cast requires that the resource
		// returns a GradientDrawable.
		GradientDrawable newdrawable = (GradientDrawable) gradientDrawable
				.getConstantState().newDrawable();
		recycleDrawable(gradientDrawable);

		// Corner radius of 20 px, the same value given to setRadius on the icon.
		newdrawable.setCornerRadius(20);
		// The check is strictly greater than JELLY_BEAN, so on API 16 the older
		// setBackgroundDrawable call is used.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			holder.img_icon.setBackground(newdrawable);
		else
			holder.img_icon.setBackgroundDrawable(newdrawable);
		// The reset image is drawn on top of the gradient background. The row decodes its own copy,
		// because clearAll and row reuse recycle it, and the resource's cached bitmap is shared.
		holder.iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.reset);
		holder.img_icon.setImageBitmap(holder.iconBitmap);
		holder.img_icon.invalidate();
		Log.e("gradient..position:", "" + position);
		return convertView;
	}

	/**
	 * Only a BitmapDrawable's bitmap is recycled; any other drawable, including a
	 * GradientDrawable, is left untouched.
	 */
	public void recycleDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {

			Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
	}
}
