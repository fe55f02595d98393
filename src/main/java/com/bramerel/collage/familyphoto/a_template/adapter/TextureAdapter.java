/*
 * Supplies a BaseAdapter of round swatches, each showing one drawable resource from the given id
 * array. The count comes from the array length, and each item id is its position.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.bramerel.collage.familyphoto.R;

public class TextureAdapter extends BaseAdapter {
    Context context;
    int[] drawableIds;

    @Override
    public Object getItem(int i) {
        // Returns no item object; getItemId returns the position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    public TextureAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return this.drawableIds.length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view argument is ignored. With a
        // null parent, the root's layout_ attributes are not applied.
        View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_color, null);
        CircularImageView circularImageView = (CircularImageView) inflate.findViewById(R.id.iv_color);
        try {
            circularImageView.setImageResource(this.drawableIds[i]);
        } catch (Throwable unused) {
        }
        return inflate;
    }
}
