/*
 * Binds a list of frame models to cells that each show a thumbnail from the model's stored file
 * path and the model's category name. Tapping a thumbnail stores its position, requests a rebind
 * of all items and then reports the position to the ClickLisetnerView if one is set. The list
 * comes from the constructor and is kept by reference, so later changes need a notify call.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    /**
     * Null when the no-argument constructor is used, in which case getItemCount throws
     * NullPointerException once the adapter is attached.
     */
    private List<BaseFrameModel> frames;
    ClickLisetnerView clickLisetnerView;

    private int drawable(String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    public int getItemCount() {
        return this.frames.size();
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;
        public TextView categoryName;

        public MyViewHolder(View view) {
            super(view);
            // item_framecat must contain both the imagetemplate and text_cat ids, or binding fails
            // with NullPointerException.
            this.imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
            this.categoryName = (TextView) view.findViewById(R.id.text_cat);
        }
    }

    public void setSelected_position(int position) {
        // Intentionally left empty.
    }

    public FrameAdapter() {
    }

    public FrameAdapter(Context context, List<BaseFrameModel> list) {
        this.context = context;
        this.frames = list;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Holders are discarded instead of reused, so each cell always belongs to the position it
        // was first bound to.
        myViewHolder.setIsRecyclable(false);
        final BaseFrameModel baseFrameModel = this.frames.get(i);
        // The file is decoded in the background and scaled to 100 by 100 pixels before it reaches
        // the ImageView.
        Picasso.get().load(new File(baseFrameModel.getStore_path())).resize(100,100).into(myViewHolder.imagetemplate);
        myViewHolder.categoryName.setText(baseFrameModel.getCat_name());
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The captured position i is stored first. The rebind is requested next, and the
                // outside listener is called last.
                FrameAdapter.this.selected_position = i;
                FrameAdapter.this.notifyDataSetChanged();
                if(FrameAdapter.this.clickLisetnerView != null){
                    FrameAdapter.this.clickLisetnerView.onClick(i);
                }
            }
        });
    }

    public FrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the inflated cell itself.
        return new FrameAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_framecat, viewGroup, false));
    }
}
