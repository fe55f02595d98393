/*
 * Builds one group's pattern list in the constructor from a numeric group id and serves it through
 * the WBManager lookups by index or by name. Each entry uses the same asset file as both its icon
 * and its image, laid out with the TITLE fit type.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiled pattern backgrounds of one group. The group id picks the asset folder
 * bg/&lt;group&gt;/, which holds &lt;group&gt;_1.png to &lt;group&gt;_N.png.
 */
public class ImageManager implements WBManager {
    static final int PATTERNS_PER_GROUP = 4;
    private final List<WBImageRes> resList = new ArrayList<>();
    private final Context mContext;

    public ImageManager(Context context, int groupId) {
        this.mContext = context;
        String group = groupName(groupId);
        // An unknown id leaves the list empty, so getCount returns 0 and any getRes(int) call
        // throws IndexOutOfBoundsException.
        if (group == null) {
            return;
        }
        for (int i = 1; i <= PATTERNS_PER_GROUP; i++) {
            // Example: id 65282 with i 3 gives the file bg/dot/dot_3.png and the name dot_3.
            String file = "bg/" + group + "/" + group + "_" + i + ".png";
            WBImageRes res = new WBImageRes();
            res.setContext(mContext);
            res.setName(group + "_" + i);
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setIconFileName(file);
            res.setImageType(WBRes.LocationType.ASSERT);
            res.setImageFileName(file);
            res.setScaleType(WBImageRes.FitType.TITLE);
            resList.add(res);
        }
    }

    /** The group ids ViewTemplateBg passes for its pattern buttons; null for any other id. */
    static String groupName(int groupId) {
        switch (groupId) {
            case 65281:
                return "grid";
            case 65282:
                return "dot";
            case 65283:
                return "simple";
            case 65284:
                return "graph";
            case 65285:
                return "line";
            case 65286:
                return "texture";
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int index) {
        return resList.get(index);
    }

    @Override
    public WBRes getRes(String name) {
        // Names have the form group_n, so a name from another group is not found here and gives
        // null.
        for (WBImageRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
