package com.bramerel.collage.familyphoto.manager;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBMaterialFactory;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers, per folder under the files directory, the packs found on disk.
 */
public class MaterialResDiskManager {
    private static final Map<String, List<WBMaterialRes>> disRess = new HashMap<>();

    /** Reads the packs under filesDir/dir again. */
    public static void UpdateDiskMaterialRes(Context context, String dir) {
        disRess.put(dir, WBMaterialFactory.CreateMaterialFromFilesDir(context, dir));
    }

    /** The packs last read for dir, or null when the folder was never read. */
    public static List<WBMaterialRes> getDisRess(String dir) {
        return disRess.get(dir);
    }

    /** True when no pack with content was found under dir. */
    public static boolean isNotDownload(String dir) {
        List<WBMaterialRes> list = disRess.get(dir);
        if (list == null) {
            return true;
        }
        for (WBMaterialRes res : list) {
            if (res.isContentExist()) {
                return false;
            }
        }
        return true;
    }

    public static void clearList() {
        disRess.clear();
    }
}
