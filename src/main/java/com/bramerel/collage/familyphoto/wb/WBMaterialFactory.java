package com.bramerel.collage.familyphoto.wb;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the list of downloaded packs from the folders on disk.
 */
public class WBMaterialFactory {

    /**
     * One entry per subfolder of filesDir/dir, in name order. The group icon is the folder's
     * group_icon.pdata file. An absent folder gives an empty list.
     */
    public static List<WBMaterialRes> CreateMaterialFromFilesDir(Context context, String dir) {
        List<WBMaterialRes> result = new ArrayList<>();
        File root = new File(context.getFilesDir(), dir);
        File[] packs = root.listFiles();
        if (packs == null) {
            return result;
        }
        Arrays.sort(packs);
        for (File pack : packs) {
            if (!pack.isDirectory()) {
                continue;
            }
            WBMaterialRes res = new WBMaterialRes();
            res.setContext(context);
            res.setName(pack.getName());
            res.setUniqueName(pack.getName());
            res.setContentFilePath(pack.getAbsolutePath());
            res.setIconFileName(pack.getAbsolutePath() + "/group_icon.pdata");
            res.setIconType(WBRes.LocationType.CACHE);
            result.add(res);
        }
        return result;
    }
}
