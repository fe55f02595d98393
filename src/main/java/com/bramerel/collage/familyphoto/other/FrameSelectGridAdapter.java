/*
 * A paging grid adapter for frame icons: initData loads one page of up to pageItemCount (12)
 * resources, from a collage resource manager in mode 0 or from an image border manager in any
 * other mode. getView sizes every cell to actualHeight, which setContext derives from the screen
 * width, so setContext must run before initData and getView. When mBgRes is set and is not named
 * "ori", each icon is replaced by that border's image clipped to the icon's alpha. Every holder is
 * kept in holderList and owns the bitmap it shows, so clearAll can recycle all of them. After
 * clearAll, getCount returns 0.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.manager.FrameBorderManager;
import com.bramerel.collage.familyphoto.manager.FrameCollageResManager;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class FrameSelectGridAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Cell side in pixels, set by setContext; used both as the cell height and as the square icon
	 * size.
	 */
	int actualHeight;// 每一个单元格大小的高度
	private List<WBRes> list = new ArrayList<WBRes>();
	/**
	 * Items per page: page n covers indices n*12 up to n*12+11.
	 */
	private int pageItemCount = 12;
	FrameSelectOperation selectOperation;
	/**
	 * Every holder ever created, so clearAll can dispose views that are not currently on screen.
	 */
	private List<SelectViewHolder> holderList = new ArrayList<FrameSelectGridAdapter.SelectViewHolder>();
	/**
	 * Border whose image is clipped into each icon; null or a name of "ori" shows the icons
	 * unchanged.
	 */
	private FrameBorderRes mBgRes = null;
	private String mSelectedName = null;

	/**
	 * Returns a new bitmap with a shadow frame of shadowWidth around the image, keeping the outer
	 * size in proportion to the image plus its margins, or returns the input itself when it is
	 * null, recycled or shadowWidth is not positive.
	 */
	public Bitmap Shadowfilter(Bitmap originalImage, int shadowColor, int shadowWidth) {
		Bitmap filterImage = null;
		if (originalImage == null || originalImage.isRecycled() || shadowWidth <= 0) {
			return originalImage;
		} else {
			int width = originalImage.getWidth();
			int height = originalImage.getHeight();

			int newWidth = 0, newHeight = 0;
			Canvas canvas = null;
			Paint paint = null;

			// Portrait input keeps its height and narrows the canvas width to
			// height*(w+2s)/(h+2s), rounded. For example, w=100, h=200, s=10 gives
			// 200/(220/120)+0.5, which is 109, so the canvas is 109x200 and the image is drawn
			// into (10,10,99,190).
			if (height > width) {
				newWidth = (int) (height
						/ ((float) (height + shadowWidth * 2) / (float) (width + shadowWidth * 2)) + 0.5f);
				filterImage = Bitmap.createBitmap(newWidth, height, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(filterImage);
				paint = new Paint();
				paint.setColor(shadowColor);
				// The shadow layer is applied only to the filled rectangle, then cleared so the
				// bitmap drawn on top carries no shadow of its own.
				paint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
				Rect rect = new Rect(shadowWidth, shadowWidth, newWidth - shadowWidth, height - shadowWidth);
				Rect bottomRect = new Rect(rect);
				canvas.drawRect(bottomRect, paint);
				paint.setShadowLayer(0, 0, 0, 0);
				canvas.drawBitmap(originalImage, null, rect, paint);
			} else {
				newHeight = (int) (width
						* ((float) (height + shadowWidth * 2) / (float) (width + shadowWidth * 2)) + 0.5f);
				filterImage = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(filterImage);
				paint = new Paint();
				paint.setColor(shadowColor);
				paint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
				Rect rect = new Rect(shadowWidth, shadowWidth, width - shadowWidth, newHeight - shadowWidth);
				Rect bottomRect = new Rect(rect);
				canvas.drawRect(bottomRect, paint);
				paint.setShadowLayer(0, 0, 0, 0);
				canvas.drawBitmap(originalImage, null, rect, paint);
			}
			return filterImage;
		}
	}

	/**
	 * Nulls the list, so getCount reports 0 afterwards, and recycles the bitmap shown in each
	 * holder's ImageView.
	 */
	public void clearAll() {
		if (list != null) {
			list.clear();
			list = null;
		}

		for (SelectViewHolder holder : holderList) {
			holder.dispose();
		}
		holderList.clear();
	}

	/**
	 * SRC_IN paints borderRes's icon only where shape has alpha, so the icon is cut to that
	 * shape. shape must be non-null. Both source bitmaps are recycled here, and only the
	 * returned bitmap stays usable.
	 */
	public Bitmap getBitmapWithBackground(Bitmap shape, FrameBorderRes borderRes) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		int w = shape.getWidth();
		int h = shape.getHeight();
		Bitmap bg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bg);
		Bitmap borderIcon = null;

		borderIcon = borderRes.getIconBitmap();
		// The shape is drawn at its own size, and its alpha becomes the mask for the next draw.
		canvas.drawBitmap(shape, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// A null source rect stretches the whole border icon to w x h, so any icon size fills the
		// shape.
		canvas.drawBitmap(borderIcon, null, new Rect(0, 0, w, h), paint);

		if (!borderIcon.isRecycled()) {
			borderIcon.recycle();
			borderIcon = null;
		}

		if (!shape.isRecycled()) {
			shape.recycle();
			shape = null;
		}
		return bg;
	}

	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		SelectViewHolder holder = null;
		// New cells register their holder in holderList.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_template_icon_item, parent, false);
			holder = new SelectViewHolder();
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);

			holderList.add(holder);
		} else {
			// On reuse, the view is detached from the holder's previous bitmap before that bitmap
			// is recycled, so the ImageView never draws a recycled bitmap.
			holder = (SelectViewHolder) convertView.getTag();
			holder.img_icon.setImageBitmap(null);
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}

		WBImageRes res = (WBImageRes) list.get(pos);

		// Selected and unselected cells both get a frame of actualHeight and a square icon of
		// actualHeight x actualHeight.
		if (mSelectedName != null && mSelectedName.compareTo(res.getName()) == 0) {
			holder.frameLayout.getLayoutParams().height = actualHeight;
			holder.img_icon.getLayoutParams().height = actualHeight;
			holder.img_icon.getLayoutParams().width = actualHeight;
		} else {
			holder.frameLayout.getLayoutParams().height = actualHeight;
			holder.img_icon.getLayoutParams().height = actualHeight;
			holder.img_icon.getLayoutParams().width = actualHeight;
		}
		Bitmap icon = res.getIconBitmap();
		Bitmap shownIcon = icon;

		// Comparing with "ori" lets that border pass through without any masking.
		if (mBgRes != null && mBgRes.getName().compareTo("ori") != 0) {
			shownIcon = getBitmapWithBackground(icon, mBgRes);
			// getBitmapWithBackground has already recycled icon, so the isRecycled check keeps
			// it from being recycled twice.
			if (icon != null && !icon.isRecycled()) {
				icon.recycle();
				icon = null;
			}
		}

		// The holder takes ownership of whichever bitmap is shown, so it is recycled on reuse of
		// this cell or by dispose.
		if (mSelectedName != null && mSelectedName.compareTo(res.getName()) == 0) {
			holder.iconBitmap = shownIcon;
			holder.img_icon.setImageBitmap(holder.iconBitmap);

		} else {
			holder.iconBitmap = shownIcon;
			holder.img_icon.setImageBitmap(holder.iconBitmap);
		}
		holder.img_icon.invalidate();
		return convertView;
	}

	/**
	 * Appends to the list without clearing it. For example, page 2 adds indices 24 to 35, stopping
	 * early at the manager's count; a null border manager leaves the page empty.
	 */
	public void initData(int mCurrPage, int mMode) {
		if (selectOperation == null) {
			// The operation object is created once and reused on later calls.
			selectOperation = new FrameSelectOperation(mContext);
		}

		if (mMode == 0) {
			FrameCollageResManager manager = new FrameCollageResManager(mContext, -1);
			for (int i = mCurrPage * pageItemCount; i < mCurrPage * pageItemCount + pageItemCount
					&& i < manager.getCount(); i++) {
				list.add(manager.getRes(i));
			}

		} else {
			FrameBorderManager manager = selectOperation.getFrameBgManagerByPage(FrameBorderRes.BorderType.IMAGE);
			if (manager != null) {
				for (int i = mCurrPage * pageItemCount; i < mCurrPage * pageItemCount + pageItemCount
						&& i < manager.getCount(); i++) {
					list.add((WBImageRes) manager.getRes(i));
				}
			}
		}
	}
 
	public void setContext(Context mContext, FrameBorderRes mBgRes, String mSelectedName) {
		this.mContext = mContext;
		// Six cells per screen row, with 3 pixels taken off first: a 1080-pixel screen gives
		// (1080-3)/6 = 179 by integer division.
		actualHeight = (ScreenInfoUtil.screenWidth(mContext) - 3) / 6;
		this.mBgRes = mBgRes;
		this.mSelectedName = mSelectedName;
	}

	/**
	 * 当ViewHold用来优化
	 *
	 */
	public final class SelectViewHolder {
		/**
		 * Icon view of the cell, and the view whose bitmap dispose recycles.
		 */
		public ImageView img_icon;
		/**
		 * Bitmap set by getView that this holder owns; recycled when the cell is rebound.
		 */
		public Bitmap iconBitmap;
		public View frameLayout;

		/**
		 * Clears the view first, then drops the drawable's callback and recycles its bitmap, so
		 * nothing can redraw the bitmap once it is recycled.
		 */
		private void recycleImageView(ImageView v) {
			if (v != null) {
				Drawable d = v.getDrawable();
				v.setImageBitmap(null);
				if (d != null) {
					((BitmapDrawable) d).setCallback(null);
					Bitmap bm = ((BitmapDrawable) d).getBitmap();
					if ( bm != null && !bm.isRecycled()) {
						bm.recycle();
						bm = null;
					}
				}
			}
		}

		public void dispose() {
			recycleImageView(img_icon);
		}
	}
}
