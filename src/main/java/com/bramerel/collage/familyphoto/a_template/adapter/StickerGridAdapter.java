/*
 * Shows a grid of sticker images that Picasso loads from stored file paths, and reports taps. Each
 * bind loads the image into the cell and attaches a click listener. On a tap the listener passes
 * the position and the sticker's store path to the ClickLisetnerSubStickerView registered through
 * setclick, if there is one. The listener field is read on each tap, not at bind time, so setclick
 * works before or after the rows are bound.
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

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.MyViewHolder> {
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;
    Context context;
    private List<BaseStickerModel> stickers;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
        }
    }

    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    /**
     * This constructor leaves stickers null, so getItemCount throws NullPointerException until
     * a list is supplied.
     */
    public StickerGridAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public void setclick(ClickLisetnerSubStickerView listener) {
        this.clickLisetnerSubStickerView = listener;
    }

    public StickerGridAdapter(Context context, List<BaseStickerModel> list) {
        this.context = context;
        this.stickers = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final BaseStickerModel baseStickerModel = this.stickers.get(i);
        try {
            // Picasso decodes the file off the main thread and caches it. A null store path throws
            // here, before the click listener is set; the catch then clears the image and the tap
            // listener a reused cell kept from its last sticker.
            Picasso.get().load(new File(baseStickerModel.getStore_path())).into(myViewHolder.imagetemplate);
            // The listener captures this bind's model and position, so a tap reports the path of
            // the sticker shown when the row was bound.
            myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickLisetnerSubStickerView clickLisetnerSubStickerView = StickerGridAdapter.this.clickLisetnerSubStickerView;
                    if (clickLisetnerSubStickerView != null) {
                        clickLisetnerSubStickerView.onClick(i, baseStickerModel.getStore_path());
                    }
                }
            });
        } catch (Throwable unused) {
            // Clearing both the image and the listener keeps a failed row from showing or
            // reporting another sticker.
            myViewHolder.imagetemplate.setImageDrawable(null);
            myViewHolder.imagetemplate.setOnClickListener(null);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false));
    }
}
