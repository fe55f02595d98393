package com.bramerel.collage.familyphoto.sharemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of the share screen's list, read from assets/share/share.json. demoUrl is an image file
 * name under assets/share/.
 */
public class ResponseShareItem {

    @SerializedName("demoUrl")
    @Expose
    private String demoUrl;

    @SerializedName("textDes")
    @Expose
    private String textDes;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getTextDes() {
        return textDes;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
