/*
 * Supplies four GPU filter resources, built once in the constructor, and lets callers look them up
 * by name or by position through WBManager. Each entry carries the context, an icon path, a filter
 * type and a caption taken from string resources by that type.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;
import com.bramerel.collage.familyphoto.gpu.GPUFilterType;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class FilterArtManager implements WBManager {
    /**
     * Insertion order sets the indexes used by getRes(int) and getCount.
     */
    private List<GPUFilterRes> resList = new ArrayList<>();
    /**
     * Keeps the last caption looked up, which getDesStringValue returns unchanged for a type it
     * does not map, or null if nothing has matched yet.
     */
    private String strValue;
    private Context mContext;



    public FilterArtManager(Context context) {
        this.mContext = context;


        // The first entry, ori, uses CONTRAST, which is the type given the no-filter caption.
        resList.add(initAssetItem("ori", "ori.png",
                GPUFilterType.CONTRAST));
        resList.add(initAssetItem("buenos_aires", "filter/Dat/lan_diao.jpg",
                GPUFilterType.BLEND_ADD));
        resList.add(initAssetItem("denim", "filter/Dat/a_bao.jpg",
                GPUFilterType.I_LORDKELVIN));
        resList.add(initAssetItem("denim02", "filter/Dat/xiao_zhen.jpg",
                GPUFilterType.INVERT));
    }

    @Override
    public boolean isRes(String name) {
        return false;
    }

    @Override
    public WBRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            WBRes res = resList.get(i);

            // This is an exact, case-sensitive match; the first entry with that name wins, a null
            // name throws from compareTo, and null is returned when nothing matches.
            if ((res.getName().compareTo(name) == 0)) {
                return res;
            }
        }

        return null;
    }

    @Override
    public WBRes getRes(int index) {
        // There is no bounds check, so an index outside 0 to getCount()-1 throws from the list.
        return resList.get(index);
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    protected GPUFilterRes initAssetItem(String name,
                                         String iconFileName, GPUFilterType filterType) {
        GPUFilterRes item = new GPUFilterRes();

        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(WBRes.LocationType.FILTERED);
        item.setFilterType(filterType);
        item.setIsShowText(true);
        // The caption is looked up now, so it uses the context and resources as they are at
        // construction time.
        item.setShowText(getDesStringValue(filterType));

        return item;
    }

    /**
     * 設置描述文字
     */
    public String getDesStringValue(GPUFilterType filterType) {
        // Only these four types are mapped to captions.
        if (filterType == GPUFilterType.CONTRAST) {
            strValue = mContext.getResources().getString(R.string.crop_nofilter);
        } else if (filterType == GPUFilterType.BLEND_ADD) {
            strValue = mContext.getResources().getString(R.string.crop_landiao);
        } else if (filterType == GPUFilterType.I_LORDKELVIN) {
            strValue = mContext.getResources().getString(R.string.crop_abao);
        } else if (filterType == GPUFilterType.INVERT) {
            strValue = mContext.getResources().getString(R.string.crop_xiaozhen);
        }
        return strValue;
    }
}
