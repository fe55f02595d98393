/*
 * Lists share items as cards, each with an image from the app's bundled assets, a title and a
 * category subtitle. Clicking a card passes the position, the clicked view and the item itself to
 * the ClickListener installed with setOnItemClickListener. Recycling stays on, so each bind resets
 * the image, both texts and the click listener. The list is held by reference from the
 * constructor.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.sharemodel.ResponseShareItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainScreenAdapter extends RecyclerView.Adapter<MainScreenAdapter.MyViewHolder> {
    ClickListener clickListener;
    Context context;
    List<ResponseShareItem> responseShares;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cardMain;
        private ImageView imageIcon;
        private TextView subTitle;
        private TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            // item_mainscreen must contain all four ids, or binding fails with
            // NullPointerException.
            this.cardMain = (CardView) view.findViewById(R.id.cardMain);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.subTitle = (TextView) view.findViewById(R.id.subTitle);
            this.imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
        }
    }

    public MainScreenAdapter(Context context, List<ResponseShareItem> list) {
        this.context = context;
        this.responseShares = list;
    }

    public int getItemCount() {
        return this.responseShares.size();
    }

    public void setOnItemClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        Picasso.get().load("file:///android_asset/share/" + this.responseShares.get(i).getDemoUrl()).placeholder(R.drawable.progress_animation).into(myViewHolder.imageIcon);
        myViewHolder.tvTitle.setText(this.responseShares.get(i).getTextDes());
        myViewHolder.subTitle.setText(this.responseShares.get(i).getCategoryName());
        myViewHolder.cardMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MainScreenAdapter.this.clickListener != null) {
                    // The item is read from the list at click time, not at bind time. If the list
                    // changed without a notify call, the callback may get a different item, or the
                    // call may throw IndexOutOfBoundsException.
                    MainScreenAdapter.this.clickListener.onItemClick(i, view, MainScreenAdapter.this.responseShares.get(i));
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mainscreen, viewGroup, false));
    }

    /**
     * Callback contract for card taps. onItemClick receives the CardView that was tapped along
     * with the position and the item at that position.
     */
    public interface ClickListener {
        void onItemClick(int i, View view, ResponseShareItem responseShareItem);

        void onItemLongClick(int i, View view);
    }
}
