/*
 * Builds the whole frame list once in the constructor, every entry sharing one context and one
 * border type, and serves it through the WBManager lookups by position or by name.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;

import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames that can be laid over a whole collage. The first item, "ori", means no frame; the
 * others are border/&lt;n&gt;/icon.png and border/&lt;n&gt;/frame.png in the assets.
 */
public class FrameBorderManager implements WBManager {
    static final int FRAME_COUNT = 4;
    private final List<FrameBorderRes> resList = new ArrayList<>();
    private final Context mContext;

    public FrameBorderManager(Context context) {
        this(context, FrameBorderRes.BorderType.IMAGE);
    }

    public FrameBorderManager(Context context, FrameBorderRes.BorderType borderType) {
        this.mContext = context;
        // The no-frame entry gets only an icon: no frame image and no scale type are set on it.
        FrameBorderRes none = new FrameBorderRes();
        none.setContext(context);
        none.setName("ori");
        none.setIconType(WBRes.LocationType.ASSERT);
        none.setIconFileName("border/ori.png");
        none.setBorderType(borderType);
        resList.add(none);
        // Frames are numbered from 1, after the no-frame entry at index 0, so with FRAME_COUNT 4
        // the list holds five entries and index n reads from folder border/n.
        for (int i = 1; i <= FRAME_COUNT; i++) {
            FrameBorderRes res = new FrameBorderRes();
            res.setContext(context);
            res.setName("border" + i);
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setIconFileName("border/" + i + "/icon.png");
            res.setImageType(WBRes.LocationType.ASSERT);
            res.setImageFileName("border/" + i + "/frame.png");
            res.setScaleType(WBImageRes.FitType.SCALE);
            res.setBorderType(borderType);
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
        // A linear search in which the first entry with an equal name wins; an unknown name gives
        // null, which isRes turns into false.
        for (FrameBorderRes res : resList) {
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
