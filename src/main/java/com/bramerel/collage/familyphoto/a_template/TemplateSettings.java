/*
 * Settings holder for a collage template that extends WBImageRes with layout values, text fields
 * and an optional list of LibCollageInfo entries. Each value is kept in its own field with a plain
 * setter or getter, and none of the setters checks ranges or null. The defaults give a type and
 * layout type of 1, an item count of 12, scale 1, enabled true and empty strings for the texts.
 * Only getCollageInfos does more than pass a field through, creating the list on first use.
 */
package com.bramerel.collage.familyphoto.a_template;

import com.bramerel.collage.familyphoto.other.LibCollageInfo;
import com.bramerel.collage.familyphoto.wb.WBImageRes;

import java.util.ArrayList;
import java.util.List;

public class TemplateSettings extends WBImageRes {
    private String thumbPath;
    /**
     * Package-private unlike the later fields, so classes in this package can read and set offset,
     * type, state, collageInfos and itemCount directly.
     */
    int offset = 0;
    int type = 1;
    int state = 0;
    List<LibCollageInfo> collageInfos = null;
    int itemCount = 12;
    public boolean enabled = true;
    private int spacing = 0;
    private int padding = 0;
    private boolean locked = false;
    private String title = "";
    private boolean visible = false;
    private String description = "";
    private int scale = 1;
    private String label = "";
    private String subtitle = "";
    private int sortOrder = 0;
    private int columns = 0;
    private int layoutType = 1;
    private String iconName = "";

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * itemCount defaults to 12 and has no bound; setItemCount accepts zero or negative values as
     * given.
     */
    @SuppressWarnings("unused")
    public int getItemCount() {
        return itemCount;
    }

    @SuppressWarnings("unused")
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setCollageInfos(List<LibCollageInfo> collageInfos) {
        this.collageInfos = collageInfos;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live field, creating an empty ArrayList when it is null, so callers never get
     * null and items they add stay in this object.
     */
    public List<LibCollageInfo> getCollageInfos() {
        if (collageInfos == null) {
            collageInfos = new ArrayList();

        }
        if (collageInfos.size() == 0) {
            if (getIconName().equals("")) {

            }
        }
        return collageInfos;
    }

    public void setSpacing(int spacing) {
        if (collageInfos != null) {
            for (int i = 0; i < collageInfos.size(); i++) {
            }
        }
        this.spacing = spacing;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOffset() {
        return offset;
    }

    public void setPadding(int padding) {
        if (collageInfos != null) {
            for (int i = 0; i < collageInfos.size(); i++) {
            }
        }
        this.padding = padding;
    }

    public int getSpacing() {
        return spacing;
    }

    @SuppressWarnings("unused")
    public void setScale(int scale) {
        this.scale = scale;
    }

    @SuppressWarnings("unused")
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPadding() {
        return padding;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings("unused")
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getIconName() {
        return iconName;
    }

    /**
     * enabled is also a public field, so other code can change what this returns without a setter.
     */
    public boolean isEnabled() {
        return enabled;
    }

}
