/*
 * Shows frame images from a list of models as 100 by 100 pixel thumbnails inflated from
 * item_frame. A tap sends the position and the model's stored file path to the
 * ClickLisetnerSubStickerView set through setclick, or does nothing if none is set. Holder
 * recycling stays on, and no selection is kept.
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

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;

public class FrameSubAdapter extends RecyclerView.Adapter<FrameSubAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference from the constructor; left null by the no-argument constructor, which
     * makes getItemCount throw.
     */
    private List<BaseFrameModel> frames;
    ClickLisetnerSubStickerView clickLisetnerSubStickerView;

    private int drawable(String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    public int getItemCount() {
        return this.frames.size();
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

    public FrameSubAdapter() {
    }

    public FrameSubAdapter(Context context, List<BaseFrameModel> list) {
        this.context = context;
        this.frames = list;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Because holders are reused, every bind sets a new image request and a new listener, so
        // the captured position and model always match the row currently shown.
        final BaseFrameModel baseFrameModel = this.frames.get(i);
        // Picasso cancels any pending load aimed at this ImageView, so an image meant for a
        // previously bound row is not shown here.
        Picasso.get().load(new File(baseFrameModel.getStore_path())).resize(100,100).into(myViewHolder.imagetemplate);
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(clickLisetnerSubStickerView != null){
                    clickLisetnerSubStickerView.onClick(i, baseFrameModel.getStore_path());
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false));
    }
}
