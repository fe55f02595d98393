/*
 * Binds a list of background models to cells that each show a thumbnail loaded from the model's
 * stored file path and a category name label. Tapping a thumbnail records its position and asks
 * the RecyclerView to rebind every item. It then reports the position to the ClickLisetnerView
 * given to setClickLisetnerView, if one was set. The list passed to the constructor is kept by
 * reference, so the caller must call a notify method after changing it.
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

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    /**
     * Must be non-null before the adapter is attached. The no-argument constructor leaves it null,
     * and getItemCount would then throw NullPointerException.
     */
    private List<BaseBGModel> backgrounds;
    ClickLisetnerView clickLisetnerView;

    private int drawable(String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    public int getItemCount() {
        return this.backgrounds.size();
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;
        public TextView categoryName;

        public MyViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder. item_bgcat must contain the imagetemplate
            // and text_cat ids, or binding fails with NullPointerException.
            this.imagetemplate = (ImageView) view.findViewById(R.id.imagetemplate);
            this.categoryName = (TextView) view.findViewById(R.id.text_cat);
        }
    }

    public void setSelected_position(int position) {
        // Intentionally left empty.
    }

    public BackgroundAdapter() {
    }

    public BackgroundAdapter(Context context, List<BaseBGModel> list) {
        this.context = context;
        this.backgrounds = list;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Holders bound here are dropped rather than reused when they leave the screen, so each
        // position that comes back into view is inflated and bound fresh.
        myViewHolder.setIsRecyclable(false);
        final BaseBGModel baseBGModel = this.backgrounds.get(i);
        // Picasso decodes the file off the main thread and scales it to 100 by 100 pixels, which
        // keeps each thumbnail's bitmap small.
        Picasso.get().load(new File(baseBGModel.getStore_path())).resize(100, 100).into(myViewHolder.imagetemplate);
        myViewHolder.categoryName.setText(baseBGModel.getCat_name());
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener captures the bound position i. The selection is stored before the
                // rebind is requested, and the outside listener is called last.
                BackgroundAdapter.this.selected_position = i;
                BackgroundAdapter.this.notifyDataSetChanged();
                if (BackgroundAdapter.this.clickLisetnerView != null) {
                    BackgroundAdapter.this.clickLisetnerView.onClick(i);
                }
            }
        });
    }

    public BackgroundAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still lets the root layout params from item_bgcat apply.
        return new BackgroundAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bgcat, viewGroup, false));
    }
}
