/*
 * Builds circular color swatches for a list-style widget from an array of color strings. The first
 * cell shows a color wheel icon instead of a color.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.bramerel.collage.familyphoto.R;

public class GalleryImageAdapterEffect extends BaseAdapter {
    Context context;
    /**
     * The count covers every entry, including index 0, whose string is never read.
     */
    String[] mcolors;

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public GalleryImageAdapterEffect(Context context, String[] colors) {
        this.context = context;
        this.mcolors = colors;
    }

    public int getCount() {
        return this.mcolors.length;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view argument is not used.
        View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_color, null);
        CircularImageView circularImageView = (CircularImageView) inflate.findViewById(R.id.iv_color);
        // Every position other than 0 must hold a string Color.parseColor accepts, such as
        // #FF0000, or getView throws IllegalArgumentException.
        if (i == 0) {
            circularImageView.setImageResource(R.drawable.ic_color_wheel);
        } else {
            // The color is applied as the view's background, not as its image.
            circularImageView.setBackgroundColor(Color.parseColor(this.mcolors[i]));
        }
        return inflate;
    }
}
