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
 * Text rows with an icon. strArr and iArr are paired by position, so iArr must be at least as long
 * as strArr.
 */
public class ColorFunctionWithIconAdapter extends BaseAdapter {
    Context context;
    int[] ints;
    private ImageView imgIcon;
    String[] shadow_functiontext;
    private TextView textviewFunction;

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public ColorFunctionWithIconAdapter(Context context2, String[] strArr, int[] iArr) {
        this.context = context2;
        this.shadow_functiontext = strArr;
        this.ints = iArr;
    }

    private void initView() {
    }

    public int getCount() {
        // The count comes only from the strings. A shorter ints array throws
        // ArrayIndexOutOfBoundsException in getView.
        return this.shadow_functiontext.length;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_texticon, null);
        // These fields end up holding only the views of the last row inflated.
        this.imgIcon = (ImageView) inflate.findViewById(R.id.img_icon);
        this.textviewFunction = (TextView) inflate.findViewById(R.id.textview_function);
        // Each entry of ints must be a drawable resource id.
        this.imgIcon.setImageResource(this.ints[i]);
        this.textviewFunction.setText(this.shadow_functiontext[i]);
        return inflate;
    }
}
