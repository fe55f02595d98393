/*
 * Serves a list of WBMaterialRes packs through the WBManager interface: a count, a lookup by index
 * and a lookup by name, with isRes meaning a name lookup found something. While the list is null,
 * getCount returns 0 and name lookups return null; getRes(int) expects a non-null list and an
 * index below getCount.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packs it is given. It keeps the caller's list itself, so a removal from that list
 * shows here too.
 */
public class MaterialResManager implements WBManager {
    private Context mContext;
    private List<WBMaterialRes> resList = new ArrayList<>();

    public MaterialResManager(Context context) {
        this.mContext = context;
    }

    public void setMaterialRess(List<WBMaterialRes> list) {
        this.resList = list;
    }

    @Override
    public int getCount() {
        return resList == null ? 0 : resList.size();
    }

    @Override
    public WBRes getRes(int index) {
        return resList.get(index);
    }

    @Override
    public WBRes getRes(String name) {
        if (resList == null) {
            return null;
        }
        for (WBMaterialRes res : resList) {
            // The first pack whose name equals the argument wins; packs with a null name are
            // skipped, so a null argument never matches.
            if (res.getName() != null && res.getName().equals(name)) {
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
