package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;

/**
 * Text rows with an icon. labels and iconIds are paired by position, so iconIds must be at least
 * as long as labels.
 */
public class ColorFunctionWithIconAdapter extends BaseAdapter {
    Context context;
    int[] iconIds;
    private ImageView imgIcon;
    String[] labels;
    private TextView textviewFunction;

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public ColorFunctionWithIconAdapter(Context context, String[] labels, int[] iconIds) {
        this.context = context;
        this.labels = labels;
        this.iconIds = iconIds;
    }

    private void initView() {
    }

    public int getCount() {
        // The count comes only from the strings. A shorter iconIds array throws
        // ArrayIndexOutOfBoundsException in getView.
        return this.labels.length;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_texticon, null);
        // These fields end up holding only the views of the last row inflated.
        this.imgIcon = (ImageView) inflate.findViewById(R.id.img_icon);
        this.textviewFunction = (TextView) inflate.findViewById(R.id.textview_function);
        // Each entry of iconIds must be a drawable resource id.
        this.imgIcon.setImageResource(this.iconIds[i]);
        this.textviewFunction.setText(this.labels[i]);
        return inflate;
    }
}
