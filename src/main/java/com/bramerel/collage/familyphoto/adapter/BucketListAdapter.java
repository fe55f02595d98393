/*
 * Feeds a grid of photo albums from a MediaBucket, loading each album's cover thumbnail through
 * AsyncThumbnailLoader and caching it here by its MediaItem. setBuckets must come before the grid
 * asks for items. setListView must be given the grid for dispose to clear its cells. The loader
 * calls thumbnailLoaded on the main thread before it sets the image.
 */
package com.bramerel.collage.familyphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.asynk.AsyncThumbnailLoader;
import com.bramerel.collage.familyphoto.other.MediaBucket;
import com.bramerel.collage.familyphoto.other.MediaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The album grid of the pickers: one cell per album with its newest photo, name and photo count.
 */
public class BucketListAdapter extends BaseAdapter implements AsyncThumbnailLoader.OnThumbnailLoaded {
    private static final int THUMB_SIZE = 240;
    private final Context mContext;
    private GridView listView;
    private MediaBucket buckets;
    /**
     * Cover cache keyed by each album's first item; it grows with every cover loaded until dispose
     * empties it.
     */
    private final Map<MediaItem, Bitmap> thumbs = new HashMap<>();

    public BucketListAdapter(Context context) {
        this.mContext = context;
    }

    public void setListView(GridView listView) {
        this.listView = listView;
    }

    public void setBuckets(MediaBucket buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return buckets == null ? 0 : buckets.getBucketCount();
    }

    @Override
    public List<MediaItem> getItem(int position) {
        // Needs setBuckets first; without buckets getCount is 0, so the grid asks for no items.
        return buckets.getBucketItems(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getBuckDisName(int position) {
        return buckets.getBucketName(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ps_bucket_item, parent, false);
        }
        List<MediaItem> items = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_bucket_name)).setText(getBuckDisName(position));
        ((TextView) convertView.findViewById(R.id.txt_bucket_count)).setText(String.valueOf(items.size()));
        ImageView image = (ImageView) convertView.findViewById(R.id.img_bucket);
        // Each album must hold at least one item, since the cover is its first.
        MediaItem first = items.get(0);
        Bitmap bitmap = thumbs.get(first);
        // Setting the cached bitmap, or null on a miss, clears whatever a recycled cell showed
        // before.
        image.setImageBitmap(bitmap);
        if (bitmap == null) {
            AsyncThumbnailLoader.loadThumbnail(mContext, first, THUMB_SIZE, image, this);
        } else {
            // Retagging on a cache hit makes a pending load for this cell's previous album fail
            // the loader's tag check, so an old cover cannot land here.
            image.setTag(first);
        }
        return convertView;
    }

    @Override
    public void thumbnailLoaded(MediaItem item, Bitmap bitmap) {
        thumbs.put(item, bitmap);
    }

    /**
     * Drops the thumbnails; the grid's cells let go of their images first.
     */
    public void dispose() {
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                ImageView image = (ImageView) listView.getChildAt(i).findViewById(R.id.img_bucket);
                if (image != null) {
                    image.setImageBitmap(null);
                }
            }
        }
        thumbs.clear();
    }
}
