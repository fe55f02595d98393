package com.bramerel.collage.familyphoto.other;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for resource lists backed by assets. Subclasses fill resList in init(), and getRes(int)
 * throws for an index outside 0..getCount()-1.
 */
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
     * The new item takes the context given to setContext, not context2, so call setContext first.
     * Icon and image are both read from assets.
     */
    protected WBImageRes initAssetItem(Context context2, String str, String str2, String str3) {
        WBImageRes wBImageRes = new WBImageRes();
        wBImageRes.setContext(this.context);
        wBImageRes.setName(str);
        wBImageRes.setIconFileName(str2);
        WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
        wBImageRes.setIconType(locationType);
        wBImageRes.setImageFileName(str3);
        wBImageRes.setImageType(locationType);
        return wBImageRes;
    }

    public boolean isRes(String str) {
        return false;
    }

    public void setContext(Context context2) {
        this.context = context2;
    }

    public WBImageRes getRes(int i) {
        return (WBImageRes) this.resList.get(i);
    }

    /**
     * Exact, case-sensitive name match. The first match wins, and null is returned when none
     * matches.
     */
    public WBImageRes getRes(String str) {
        for (int i = 0; i < this.resList.size(); i++) {
            WBImageRes wBImageRes = (WBImageRes) this.resList.get(i);
            if (wBImageRes.getName().compareTo(str) == 0) {
                return wBImageRes;
            }
        }
        return null;
    }
}
