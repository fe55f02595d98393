/*
 * Supplies ViewPager pages that each show one image file, decoded from the path at that position
 * into a TouchImageView. The adapter keeps the caller's list rather than a copy, so getCount
 * follows removals made by the owning activity.
 */
package com.bramerel.collage.familyphoto.creation;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.collage.familyphoto.R;

import java.util.ArrayList;

public class DownloadFullScreenImageAdapter extends PagerAdapter {
    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    public DownloadFullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    /**
     * Removes a page the pager no longer keeps near the current one; the object is the view
     * returned by instantiateItem.
     */
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    public int getCount() {
        return this._imagePaths.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        this.inflater = (LayoutInflater) this._activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each time a page is created, its file is decoded at full resolution. decodeFile returns
        // null for a missing or undecodable file.
        View page = this.inflater.inflate(R.layout.layout_fullscreen_image, viewGroup, false);
        ((TouchImageView) page.findViewById(R.id.imagedisplay)).setImageBitmap(BitmapFactory.decodeFile(this._imagePaths.get(position)));
        ((ViewPager) viewGroup).addView(page);
        // The view serves as its own key, which lets isViewFromObject compare by identity and
        // destroyItem remove it directly.
        return page;
    }

    public boolean isViewFromObject(View view, Object object) {
        // The cast expects the page root to be a RelativeLayout; any other root type in
        // layout_fullscreen_image would throw ClassCastException.
        return view == ((RelativeLayout) object);
    }
}
