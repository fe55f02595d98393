/*
 * Lists stickers as thumbnails decoded from their stored file paths and highlights the one tapped
 * last. selected_position holds the highlighted index. A tap updates it, rebinds every row so that
 * only that row keeps the dark background, and then passes the index to the ClickLisetnerView if
 * one is set. The listener field is read at tap time, so it can be set after binding.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    ClickLisetnerView clickLisetnerView;
    Context context;
    private List<BaseStickerModel> stickers;

    /**
     * Starts at 0, so the first sticker is highlighted before any tap.
     */
    int selected_position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;
        public LinearLayout linear_image;

        public MyViewHolder(View view) {
            super(view);
            this.imagetemplate = view.findViewById(R.id.imagetemplate);
            this.linear_image = view.findViewById(R.id.linear_image);
        }
    }

    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    /**
     * This constructor leaves context and stickers null, so getItemCount throws
     * NullPointerException until a list is supplied.
     */
    public StickerAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public void setClickLisetnerView(ClickLisetnerView listener) {
        this.clickLisetnerView = listener;
    }

    public void setSelected_position(int position) {
    }

    public StickerAdapter(Context context, List<BaseStickerModel> list) {
        this.context = context;
        this.stickers = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // The holder is marked not recyclable, so RecyclerView does not return it to its pool for
        // reuse at another position.
        myViewHolder.setIsRecyclable(false);
        // Decodes the whole file on the calling thread at every bind; a missing or unreadable file
        // yields null, which clears the image.
        Bitmap decodeFile = BitmapFactory.decodeFile(this.stickers.get(i).getStore_path());
        myViewHolder.imagetemplate.setImageBitmap(decodeFile);
        if (i == this.selected_position) {
            myViewHolder.linear_image.setBackgroundColor(this.context.getResources().getColor(R.color.themeDarkColor));
        } else {
            myViewHolder.linear_image.setBackgroundColor(this.context.getResources().getColor(R.color.themeColor));
        }
        myViewHolder.linear_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured when this row was bound.
                selected_position = i;
                // The full rebind repaints both the previously highlighted row and the new one.
                notifyDataSetChanged();
                ClickLisetnerView clickLisetnerView = StickerAdapter.this.clickLisetnerView;
                if (clickLisetnerView != null) {
                    clickLisetnerView.onClick(i);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stickerthumb, viewGroup, false));
    }
}
