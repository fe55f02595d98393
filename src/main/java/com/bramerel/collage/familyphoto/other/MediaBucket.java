/*
 * Groups media items into lists by bucket id, keeping the buckets in the order their ids first
 * appear; the position-based getters count buckets in that order.
 */
package com.bramerel.collage.familyphoto.other;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's photos grouped by album (bucket), albums in the order their first photo was added.
 */
public class MediaBucket {
    private final LinkedHashMap<String, List<MediaItem>> buckets = new LinkedHashMap<>();

    public void addItem(MediaItem item) {
        // A new id creates its list here, so every stored list has at least one item, which
        // getBucketName relies on.
        List<MediaItem> list = buckets.get(item.getBuketId());
        if (list == null) {
            list = new ArrayList<>();
            buckets.put(item.getBuketId(), list);
        }
        list.add(item);
    }

    public int getBucketCount() {
        return buckets.size();
    }

    public List<MediaItem> getBucketItems(int position) {
        // Copies the values into a new list on each call so they can be indexed; a position
        // outside 0 to getBucketCount() - 1 throws.
        return new ArrayList<>(buckets.values()).get(position);
    }

    public String getBucketName(int position) {
        return getBucketItems(position).get(0).getBuketDisplayName();
    }
}
