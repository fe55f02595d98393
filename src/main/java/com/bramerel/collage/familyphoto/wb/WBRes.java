package com.bramerel.collage.familyphoto.wb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bramerel.collage.familyphoto.util.BitmapUtil;

/**
 * A named item of a panel list: where its icon lives, and an optional text label drawn with it.
 */
public class WBRes {

    /**
     * Where a file name points: RES is a packaged drawable id, ASSERT an asset path, CACHE a file
     * path, ONLINE a remote address, FILTERED an icon that a filter draws itself.
     */
    public enum LocationType {
        RES,
        ASSERT,
        CACHE,
        ONLINE,
        FILTERED
    }

    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;
    private int iconID;
    private String showText;
    private boolean isShowText = false;
    private int textColor = Color.WHITE;
    private int textBgColor = 0;
    private boolean isSetTextBgColor = false;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        if (context == null) {
            return null;
        }
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    /**
     * Loads the icon: a drawable id for RES, an asset for ASSERT, a file for CACHE. Returns null
     * when there is no context, no location, or nothing decodes.
     */
    public Bitmap getIconBitmap() {
        if (context == null || iconType == null) {
            return null;
        }
        if (iconType == LocationType.RES) {
            return BitmapFactory.decodeResource(getResources(), iconID);
        }
        if (iconType == LocationType.ASSERT) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), iconFileName);
        }
        if (iconType == LocationType.CACHE && iconFileName != null) {
            return BitmapFactory.decodeFile(iconFileName);
        }
        return null;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
        this.isSetTextBgColor = true;
    }

    public boolean isSetTextBgColor() {
        return isSetTextBgColor;
    }
}
