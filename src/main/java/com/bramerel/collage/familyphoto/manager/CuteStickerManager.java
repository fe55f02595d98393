/*
 * Fills the inherited resource list with twenty cute stickers stored as assets, each entry pairing
 * a small icon image with its full sticker image. The list and the context both come from the
 * CommonStickersManager base class, and init reads the context afresh for every entry it builds.
 * Entries are appended in order, so list position matches the number in each name.
 */
package com.bramerel.collage.familyphoto.manager;

import com.bramerel.collage.familyphoto.other.CommonStickersManager;

public class CuteStickerManager extends CommonStickersManager {
    /**
     * Appends without clearing the list, so a second call to init adds all twenty entries again.
     */
    @Override
    public void init() {
        // Names count from cute_0000 to cute_0019 while the asset files count from 1 to 20, so the
        // entry at position i uses files numbered i+1. For example, cute_0004 uses icon_5.png and
        // 5.png.
        resList.add(initAssetItem(getContext(), "cute_0000", "cute/icons/icon_1.png", "cute/1.png"));
        resList.add(initAssetItem(getContext(), "cute_0001", "cute/icons/icon_2.png", "cute/2.png"));
        resList.add(initAssetItem(getContext(), "cute_0002", "cute/icons/icon_3.png", "cute/3.png"));
        resList.add(initAssetItem(getContext(), "cute_0003", "cute/icons/icon_4.png", "cute/4.png"));
        resList.add(initAssetItem(getContext(), "cute_0004", "cute/icons/icon_5.png", "cute/5.png"));
        resList.add(initAssetItem(getContext(), "cute_0005", "cute/icons/icon_6.png", "cute/6.png"));
        resList.add(initAssetItem(getContext(), "cute_0006", "cute/icons/icon_7.png", "cute/7.png"));
        resList.add(initAssetItem(getContext(), "cute_0007", "cute/icons/icon_8.png", "cute/8.png"));
        resList.add(initAssetItem(getContext(), "cute_0008", "cute/icons/icon_9.png", "cute/9.png"));
        resList.add(initAssetItem(getContext(), "cute_0009", "cute/icons/icon_10.png", "cute/10.png"));
        resList.add(initAssetItem(getContext(), "cute_0010", "cute/icons/icon_11.png", "cute/11.png"));
        resList.add(initAssetItem(getContext(), "cute_0011", "cute/icons/icon_12.png", "cute/12.png"));
        resList.add(initAssetItem(getContext(), "cute_0012", "cute/icons/icon_13.png", "cute/13.png"));
        resList.add(initAssetItem(getContext(), "cute_0013", "cute/icons/icon_14.png", "cute/14.png"));
        resList.add(initAssetItem(getContext(), "cute_0014", "cute/icons/icon_15.png", "cute/15.png"));
        resList.add(initAssetItem(getContext(), "cute_0015", "cute/icons/icon_16.png", "cute/16.png"));
        resList.add(initAssetItem(getContext(), "cute_0016", "cute/icons/icon_17.png", "cute/17.png"));
        resList.add(initAssetItem(getContext(), "cute_0017", "cute/icons/icon_18.png", "cute/18.png"));
        resList.add(initAssetItem(getContext(), "cute_0018", "cute/icons/icon_19.png", "cute/19.png"));
        resList.add(initAssetItem(getContext(), "cute_0019", "cute/icons/icon_20.png", "cute/20.png"));
    }
}
