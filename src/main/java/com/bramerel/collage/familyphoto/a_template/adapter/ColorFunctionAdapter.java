/*
 * Supplies a list-style widget with one text row per label, each inflated from item_text, with the
 * label array's length as the row count.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;

public class ColorFunctionAdapter extends BaseAdapter {
    Context context;
    String[] labels;

    /**
     * Returns null, so a caller needing a row's text has to read it from its own labels array by
     * position.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public ColorFunctionAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    public int getCount() {
        return this.labels.length;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used.
        // Inflating with a null parent means the root layout params of item_text are not applied.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new View(this.context);
        View inflate = layoutInflater.inflate(R.layout.item_text, null);
        ((TextView) inflate.findViewById(R.id.textview_function)).setText(this.labels[i]);
        return inflate;
    }
}
