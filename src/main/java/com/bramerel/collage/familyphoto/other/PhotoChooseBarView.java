/*
 * A horizontal strip of chosen photos: addItem appends a MediaItem and a thumbnail cell with a
 * delete control, up to max entries. The items list and the children of chooseList stay
 * index-aligned, and deletion relies on that. A listener hears about each deletion and, through
 * ClickToNext, gets the chosen photos' Uris in the order they were added.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.asynk.AsyncThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of chosen photos under a picker, in the order they were chosen; each one has a
 * delete control. Holds at most max photos.
 */
public class PhotoChooseBarView extends FrameLayout {
    /**
     * Parallel to chooseList's children: entry i belongs to child i.
     */
    private final List<MediaItem> items = new ArrayList<>();
    private final HorizontalScrollView scrollView;
    private final LinearLayout chooseList;
    private OnChooseClickListener listener;
    /**
     * Checked only when adding, so lowering it with setMax leaves photos already chosen in place.
     */
    private int max = 9;

    public interface OnChooseClickListener {
        void choosedClick(List<Uri> uris);

        void choosedClick2(List<Uri> uris, List<MediaItem> items);

        void ItemDelete();
    }

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ps_choose_bar, this, true);
        scrollView = (HorizontalScrollView) findViewById(R.id.choose_scroll);
        chooseList = (LinearLayout) findViewById(R.id.choose_list);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the photo to the strip; does nothing once max photos are chosen.
     */
    public void addItem(MediaItem item) {
        // Example: with max 9 and nine chosen, a tenth call adds nothing and gives no signal.
        if (items.size() >= max) {
            return;
        }
        items.add(item);
        // Inflated without attaching, so the delete listener is set before the cell joins
        // chooseList below.
        final View cell = LayoutInflater.from(getContext()).inflate(R.layout.ps_choose_bar_item, chooseList, false);
        ImageView image = (ImageView) cell.findViewById(R.id.img_choosed);
        int size = getResources().getDimensionPixelSize(R.dimen.ps_choose_item_size);
        AsyncThumbnailLoader.loadThumbnail(getContext(), item, size, image, null);
        cell.findViewById(R.id.img_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because earlier deletions shift later
                // cells; a cell already removed gives -1 and is ignored.
                int index = chooseList.indexOfChild(cell);
                if (index < 0) {
                    return;
                }
                chooseList.removeViewAt(index);
                // Removing the same index from both lists keeps them aligned.
                items.remove(index);
                if (listener != null) {
                    listener.ItemDelete();
                }
            }
        });
        chooseList.addView(cell);
        // Posted so the scroll runs after the new cell is laid out; scrolling at once could stop
        // short of it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public List<Uri> getChoosedUris() {
        List<Uri> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(item.getImgUri());
        }
        return uris;
    }

    /**
     * Hands the Uris, in the order chosen, to choosedClick.
     */
    public void ClickToNext() {
        if (listener != null) {
            listener.choosedClick(getChoosedUris());
        }
    }

    /**
     * Empties the strip, letting go of its thumbnails.
     */
    public void dispose() {
        // Clearing both keeps them aligned; max and the listener stay set, so the strip can be
        // filled again.
        chooseList.removeAllViews();
        items.clear();
    }
}
