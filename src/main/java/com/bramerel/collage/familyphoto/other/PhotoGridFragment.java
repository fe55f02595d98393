/*
 * A fragment showing one album's photos in a GridView of square cells, whose thumbnails load
 * asynchronously into a map keyed by item. setDisplayData swaps the list, and a tap passes the
 * item and its cell to the listener. clearBitmapMemory, which onDestroyView also runs, blanks the
 * visible cells and empties the cache. The context can be set before the view exists; otherwise
 * the hosting activity is used.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.asynk.AsyncThumbnailLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of one album as a grid laid over the album grid; a tap hands the photo to the
 * OnPhotoItemSelected listener.
 */
public class PhotoGridFragment extends Fragment {
    private Context mContext;
    private OnPhotoItemSelected onPhotoItemSelected;
    /**
     * Replaced by setDisplayData rather than copied, so the caller's list is the one shown.
     */
    private List<MediaItem> items = new ArrayList<>();
    /**
     * Filled by thumbnailLoaded and read by getView, so a cell scrolled back into view reuses its
     * thumbnail without another load.
     */
    private final Map<MediaItem, Bitmap> thumbs = new HashMap<>();
    private GridView gridView;
    private PhotoAdapter adapter;

    public interface OnPhotoItemSelected {
        void photoItemSelected(MediaItem item, View view);
    }

    public PhotoGridFragment() {
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setOnPhotoItemSelected(OnPhotoItemSelected listener) {
        this.onPhotoItemSelected = listener;
    }

    /**
     * Shows the given photos; with refresh the grid redraws and goes back to its top.
     */
    public void setDisplayData(List<MediaItem> list, boolean refresh) {
        this.items = list;
        // Before onCreateView there is no adapter, so only the list is stored and the grid reads
        // it when created; without refresh, an existing grid still reads the new list the next
        // time it asks the adapter.
        if (refresh && adapter != null) {
            adapter.notifyDataSetChanged();
            gridView.setSelection(0);
        }
    }

    /**
     * Lets go of the loaded thumbnails; the visible cells drop their images first.
     */
    public void clearBitmapMemory() {
        if (gridView != null) {
            // Only the cells now on screen exist as children; the others hold no image to drop.
            for (int i = 0; i < gridView.getChildCount(); i++) {
                ((ImageView) gridView.getChildAt(i).findViewById(R.id.img_photo)).setImageBitmap(null);
            }
        }
        thumbs.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            // setContext is optional; the hosting activity is the fallback.
            mContext = getActivity();
        }
        View view = inflater.inflate(R.layout.ps_photo_grid_fragment, container, false);
        gridView = (GridView) view.findViewById(R.id.photoGrid);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (onPhotoItemSelected != null) {
                    // position indexes the current list, so the listener gets the item the tapped
                    // cell showed.
                    onPhotoItemSelected.photoItemSelected(items.get(position), v);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before the fields are nulled, so the grid's cells can still be blanked.
        clearBitmapMemory();
        gridView = null;
        adapter = null;
        super.onDestroyView();
    }

    class PhotoAdapter extends BaseAdapter implements AsyncThumbnailLoader.OnThumbnailLoaded {
        @Override
        public int getCount() {
            // A null list from setDisplayData shows an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public MediaItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ps_photo_grid_item, parent, false);
            }
            // Square cells, as wide as one of the layout's columns.
            int width = parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
            // Example: a grid 1080 pixels wide with 4 columns in the resource gives 270-pixel
            // cells; the loader is asked for the same size.
            int size = width / mContext.getResources().getInteger(R.integer.ps_photo_columns);
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView image = (ImageView) convertView.findViewById(R.id.img_photo);
            MediaItem item = getItem(position);
            Bitmap bitmap = thumbs.get(item);
            // Set even when null, so a recycled cell does not keep showing the previous photo
            // while its own loads.
            image.setImageBitmap(bitmap);
            if (bitmap == null) {
                AsyncThumbnailLoader.loadThumbnail(mContext, item, size, image, this);
            } else {
                image.setTag(item);
            }
            return convertView;
        }

        @Override
        public void thumbnailLoaded(MediaItem item, Bitmap bitmap) {
            // Only caches the bitmap; later getView calls for this item reuse it instead of
            // loading again.
            thumbs.put(item, bitmap);
        }
    }
}
