package com.bramerel.collage.familyphoto.wb;

/**
 * Told when the user picks another item of a resource list.
 */
public interface WBOnResourceChangedListener {
    void resourceChanged(WBRes res, String str, int count, int index);
}
