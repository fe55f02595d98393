/*
 * Shows downloaded lens images as thumbnails loaded from each response's source path, with no text
 * label. Tapping a thumbnail stores its position, requests a rebind of every item and then passes
 * the position to the ClickLisetnerView if one is set. The response list is held by reference from
 * the constructor.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

public class LensAdapter extends RecyclerView.Adapter<LensAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    /**
     * Null after the no-argument constructor, which makes getItemCount throw once the adapter is
     * attached.
     */
    private List<DownloadedLenseResponse> lenses;
    ClickLisetnerView clickLisetnerView;

    private int drawable(String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    public int getItemCount() {
        return this.lenses.size();
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            this.imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }

    public void setSelected_position(int position) {
        // Intentionally left empty.
    }

    public LensAdapter() {
    }

    public LensAdapter(Context context, List<DownloadedLenseResponse> list) {
        this.context = context;
        this.lenses = list;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Recycling is off for every holder, so each position that scrolls back into view gets a
        // freshly inflated cell.
        myViewHolder.setIsRecyclable(false);
        DownloadedLenseResponse downloadedLenseResponse = this.lenses.get(i);
        // getSrc_path must name a readable local file. Picasso scales the decoded image to 100 by
        // 100 pixels.
        Picasso.get().load(new File(downloadedLenseResponse.getSrc_path())).resize(100, 100).into(myViewHolder.imagetemplate);
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection is written before the rebind is requested, and the listener is
                // called after it.
                LensAdapter.this.selected_position = i;
                LensAdapter.this.notifyDataSetChanged();
                if (LensAdapter.this.clickLisetnerView != null) {
                    LensAdapter.this.clickLisetnerView.onClick(i);
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the item_frame layout, so that layout's imagetemplate id is what the holder binds
        // to.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false));
    }
}
