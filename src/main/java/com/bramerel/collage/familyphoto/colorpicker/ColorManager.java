/*
 * Builds a fixed list of named colour items from SysColors and serves them by position or by name.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import com.bramerel.collage.familyphoto.other.SysColors;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * One colour item per entry of the system palette.
 */
public class ColorManager implements WBManager {
    /**
     * Filled once in the constructor, in palette order.
     */
    private final List<WBColorRes> resList = new ArrayList<>();

    public ColorManager() {
        for (int i = 0; i < SysColors.length; i++) {
            WBColorRes res = new WBColorRes();
            // Names follow the palette index (color0, color1 and so on), so getRes("color3")
            // returns palette entry 3.
            res.setName("color" + i);
            res.setColorValue(SysColors.getColor(i));
            resList.add(res);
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
        // Linear search; an unknown name gives null, which isRes turns into false.
        for (WBColorRes res : resList) {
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
