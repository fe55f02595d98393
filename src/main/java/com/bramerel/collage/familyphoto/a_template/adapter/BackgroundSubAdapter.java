/*
 * Shows background images from a list of models as 100 by 100 pixel thumbnails inflated from
 * item_sticker. A tap passes both the position and the model's stored file path to the
 * ClickLisetnerSubStickerView set through setclick, so the receiver can use the file without
 * indexing the list itself. It keeps no selection state and leaves holder recycling on. The list
 * is held by reference, not copied.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerSubStickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

public class BackgroundSubAdapter extends RecyclerView.Adapter<BackgroundSubAdapter.MyViewHolder> {
    Context context;
    /**
     * Null when the no-argument constructor is used; getItemCount then throws, so only the
     * two-argument constructor yields a usable adapter.
     */
    private List<BaseBGModel> backgrounds;
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;

    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    public int getItemCount() {
        return this.backgrounds.size();
    }

    public void setclick(ClickLisetnerSubStickerView listener) {
        this.clickLisetnerSubStickerView = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            this.imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }

    public BackgroundSubAdapter() {
    }

    public BackgroundSubAdapter(Context context, List<BaseBGModel> list) {
        this.context = context;
        this.backgrounds = list;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Holders are reused here, so each bind replaces both the image request and the click
        // listener, keeping the captured position and model matched to the row now shown.
        final BaseBGModel baseBGModel = this.backgrounds.get(i);
        // Picasso cancels any earlier request aimed at the same ImageView, so a slow load started
        // for a previous row cannot overwrite this one.
        Picasso.get().load(new File(baseBGModel.getStore_path())).resize(100, 100).into(myViewHolder.imagetemplate);
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a listener, taps are ignored.
                if (BackgroundSubAdapter.this.clickLisetnerSubStickerView != null) {
                    BackgroundSubAdapter.this.clickLisetnerSubStickerView.onClick(i, baseBGModel.getStore_path());
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false));
    }
}
