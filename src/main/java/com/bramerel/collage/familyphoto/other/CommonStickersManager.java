/*
 * Abstract base for sticker sources that keeps a list of WBImageRes and serves it by index or by
 * name. Subclasses implement init, and initAssetItem builds asset-backed entries using the context
 * stored by setContext. getCount and both getRes methods read resList, which is public.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonStickersManager implements WBManager {
    Context context;
    public List<WBImageRes> resList = new ArrayList();

    public Context getContext() {
        return this.context;
    }

    public int getCount() {
        return this.resList.size();
    }

    public abstract void init();

    /**
     * The new item takes the context given to setContext, not the context argument, so call
     * setContext first.
     * Icon and image are both read from assets.
     */
    protected WBImageRes initAssetItem(Context context, String name, String iconFileName, String imageFileName) {
        WBImageRes res = new WBImageRes();
        res.setContext(this.context);
        res.setName(name);
        res.setIconFileName(iconFileName);
        WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
        res.setIconType(locationType);
        res.setImageFileName(imageFileName);
        res.setImageType(locationType);
        return res;
    }

    public boolean isRes(String name) {
        // Reports false for any name, including names that getRes would find.
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public WBImageRes getRes(int i) {
        // Out-of-range indexes throw IndexOutOfBoundsException from the list.
        return this.resList.get(i);
    }

    /**
     * Linear scan that returns the first exact name match, or null when none matches; an entry
     * whose name is null throws.
     */
    public WBImageRes getRes(String name) {
        for (int i = 0; i < this.resList.size(); i++) {
            WBImageRes res = this.resList.get(i);
            if (res.getName().compareTo(name) == 0) {
                return res;
            }
        }
        return null;
    }
}
