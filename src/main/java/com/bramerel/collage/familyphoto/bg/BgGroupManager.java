/*
 * Builds the list of background groups a picker shows, and records how many pages each group
 * needs. In mode 0 the list starts with three built-in asset groups, followed by one cached group
 * icon for each downloaded material whose content exists. The constructor also refills a static
 * page-count table that is shared by every instance. The static getPagerCount reads that table by
 * group index.
 */
package com.bramerel.collage.familyphoto.bg;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgGroupManager implements WBManager {
    /**
     * Static, so each new manager overwrites the counts the previous one set. The first three
     * entries are fixed, and one entry follows for each material whose directory could be listed.
     */
    private static List<Integer> pagerCounts = new ArrayList<>();
    private Context mContext;
    private int mMode;
    private List<WBRes> resList = new ArrayList<>();

    public BgGroupManager(Context context, int mode, List<WBMaterialRes> list) {
        this.mContext = context;
        this.mMode = mode;
        this.resList.clear();
        // Cleared before refilling so that counts from an earlier manager do not pile up across
        // instances.
        pagerCounts.clear();
        pagerCounts.add(2);
        pagerCounts.add(3);
        pagerCounts.add(2);
        // The fixed counts above are added whatever the mode, but the matching asset groups are
        // only added in mode 0.
        if (this.mMode == 0) {
            this.resList.add(initAssetItem(this.mContext, "gradient", "bg/total/gradient.png", "bg/total/grid.png"));
            this.resList.add(initAssetItem(this.mContext, "color", "bg/total/color.png", "bg/total/color.png"));
            this.resList.add(initAssetItem(this.mContext, "dot", "bg/total/basic.png", "bg/total/basic.png"));
        }
        if (list != null) {
            for (WBMaterialRes materialRes : list) {
                addMaterialGroupRes(materialRes);
                String[] fileNames = new File(materialRes.getContentFilePath()).list();
                if (fileNames != null) {
                    int numericCount = 0;
                    for (String fileName : fileNames) {
                        if (isNumeric(fileName)) {
                            numericCount++;
                        }
                    }
                    // ten items per page, rounded up
                    float exactPages = numericCount / 10.0f;
                    // With 25 numeric names, exactPages is 2.5 and the cast gives 2, which is
                    // bumped to 3. With 20 names the value is 2.0, so it stays at 2.
                    int pageCount = (int) exactPages;
                    if (exactPages > pageCount) {
                        pageCount++;
                    }
                    // This entry is added whenever the directory lists, whether or not
                    // addMaterialGroupRes added a group icon for this material.
                    pagerCounts.add(pageCount);
                }
            }
        }
    }

    /**
     * Skips materials whose content is absent. For the rest, the icon and the image both point at
     * group_icon.pdata inside the material's content directory.
     */
    private void addMaterialGroupRes(WBMaterialRes materialRes) {
        if (materialRes.isContentExist()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(materialRes.getUniqueName());
            stringBuilder.append("_group_icon");
            String iconName = stringBuilder.toString();
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(materialRes.getContentFilePath());
            pathBuilder.append("/group_icon.pdata");
            String iconPath = pathBuilder.toString();
            pathBuilder = new StringBuilder();
            pathBuilder.append(materialRes.getContentFilePath());
            pathBuilder.append("/group_icon.pdata");
            BgRes groupRes = initAssetItem(this.mContext, iconName, iconPath, pathBuilder.toString());
            // initAssetItem marks both files as asset-located, so they are switched to cache here
            // because the files live on disk.
            WBRes.LocationType locationType = WBRes.LocationType.CACHE;
            groupRes.setImageType(locationType);
            groupRes.setIconType(locationType);
            this.resList.add(groupRes);
        }
    }

    public static int getPagerCount(int groupIndex) {
        // Any index past the end of the table, including every index when no manager has been
        // built yet, falls back to 2 pages.
        return pagerCounts.size() > groupIndex ? pagerCounts.get(groupIndex) : 2;
    }

    // true when every character is a digit
    private boolean isNumeric(String str) {
        int length = str.length();
        // Scans from the last character backward and stops at the first non-digit. For "12a",
        // index 2 is 'a', so it returns false at once.
        do {
            length--;
            if (length < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(length)));
        return false;
    }

    @Override
    public int getCount() {
        // In mode 0 this is three plus one for each material with existing content. In other modes
        // it counts only those materials.
        return this.resList.size();
    }

    public int getMode() {
        return this.mMode;
    }

    @Override
    public WBRes getRes(int i) {
        // Out-of-range indexes throw, as List.get does.
        return this.resList.get(i);
    }

    @Override
    public WBRes getRes(String name) {
        // Linear scan that returns the first group whose name exactly equals the argument, or null
        // when none matches.
        for (int i = 0; i < this.resList.size(); i++) {
            WBRes res = this.resList.get(i);
            if (res.getName().compareTo(name) == 0) {
                return res;
            }
        }
        return null;
    }

    /**
     * Both files are marked as asset-located, and the context stored on the resource is the
     * manager's own.
     */
    protected BgRes initAssetItem(Context context, String name, String iconFileName, String imageFileName) {
        BgRes bgRes = new BgRes();
        bgRes.setContext(this.mContext);
        bgRes.setName(name);
        bgRes.setIconFileName(iconFileName);
        WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
        bgRes.setIconType(locationType);
        bgRes.setImageFileName(imageFileName);
        bgRes.setImageType(locationType);
        return bgRes;
    }

    /**
     * Same as the other overload, but also sets how the image is fitted.
     */
    protected BgRes initAssetItem(String name, WBImageRes.FitType fitType, String iconFileName, String imageFileName) {
        BgRes bgRes = new BgRes();
        bgRes.setContext(this.mContext);
        bgRes.setName(name);
        bgRes.setIconFileName(iconFileName);
        WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
        bgRes.setIconType(locationType);
        bgRes.setImageFileName(imageFileName);
        bgRes.setImageType(locationType);
        bgRes.setScaleType(fitType);
        return bgRes;
    }

    @Override
    public boolean isRes(String name) {
        // Returns false for every name, including names of groups in the list.
        return false;
    }
}
