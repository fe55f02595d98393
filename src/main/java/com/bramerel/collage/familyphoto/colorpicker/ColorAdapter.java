/*
 * Serves the fixed SysColors palette as plain colored image views, one per index, sized with
 * Gallery layout params taken from setItemSize.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.bramerel.collage.familyphoto.other.BorderImageView;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;
import com.bramerel.collage.familyphoto.other.SysColors;

public class ColorAdapter extends BaseAdapter {

    /**
     * Counts getView calls; nothing here reads it.
     */
    int viewsServed = 0;
    private Context mContext;
    /**
     * Raw pixel sizes until setItemSize replaces them with converted dp values.
     */
    private int mItemWidth = 50;
    private int mItemHeight = 50;

    public ColorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return SysColors.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the index itself; callers look its color up in SysColors.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorderImageView imageView;
        if (convertView == null) {
            imageView = new BorderImageView(mContext);
            // Size is applied only to new views; a reused view keeps its earlier size, so
            // setItemSize affects views created after it.
            imageView.setLayoutParams(new Gallery.LayoutParams(mItemWidth, mItemHeight));
        } else {
            imageView = (BorderImageView) convertView;
        }
        imageView.setBackgroundColor(SysColors.getColor(position));
        Log.e("imageView width", "" + mItemWidth);
        Log.e("imageView height", "" + mItemHeight);
        Log.e("Color...", "..." + SysColors.getColor(position));
        viewsServed+=1;
        return imageView;
    }

    /**
     * Takes sizes in dp and stores them as pixels.
     */
    public void setItemSize(int width, int height) {
        mItemWidth = ScreenInfoUtil.dip2px(mContext, width);
        mItemHeight = ScreenInfoUtil.dip2px(mContext, height);
        
    }
}
