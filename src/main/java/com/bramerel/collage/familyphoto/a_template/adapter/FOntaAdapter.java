/*
 * Fills a RecyclerView with sample text cells, one per entry of the font path array, each drawn in
 * the typeface loaded from that asset path. A tap stores the position, requests a rebind of every
 * cell, then passes the position to the ClickLisetnerView if one is set. The array is held by
 * reference and its length is the item count.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;

/**
 * Font picker. Each cell shows the word "Font" drawn in the typeface at the asset path in
 * fontPaths[i].
 */
public class FOntaAdapter extends RecyclerView.Adapter<FOntaAdapter.MyViewHolder> {
    ClickLisetnerView clickLisetnerView;
    Context context;
    int selected_position;
    String[] fontPaths;

    public int getItemCount() {
        return this.fontPaths.length;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.grid_text);
        }
    }

    public FOntaAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Recycling is off, so a typeface set for one position is never carried into a cell bound
        // for another position, including an empty-path position that sets no typeface.
        myViewHolder.setIsRecyclable(false);
        myViewHolder.textView.setText("Font");
        // The one-argument setTextSize uses scaled pixels, so this is 25sp.
        myViewHolder.textView.setTextSize(25.0f);
        // An empty entry keeps the layout's default typeface; a null entry throws
        // NullPointerException here. Other entries are read relative to the assets folder, and the
        // font is loaded again on every bind, throwing if the asset is missing.
        if (!this.fontPaths[i].equals("")) {
            myViewHolder.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[i]));
        }
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection is written before the rebind is requested, and the listener is
                // called after it.
                FOntaAdapter.this.selected_position = i;
                FOntaAdapter.this.notifyDataSetChanged();
                if (FOntaAdapter.this.clickLisetnerView != null) {
                    FOntaAdapter.this.clickLisetnerView.onClick(i);
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fontlayout, viewGroup, false));
    }
}
