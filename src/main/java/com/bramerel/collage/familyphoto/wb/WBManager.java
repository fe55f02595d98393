/*
 * Looks up WBRes entries by index or by name and reports their count.
 */
package com.bramerel.collage.familyphoto.wb;

public interface WBManager {
    int getCount();

    WBRes getRes(int index);

    WBRes getRes(String name);

    boolean isRes(String name);
}
