package com.bramerel.collage.familyphoto.a_template.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped text of a template: the words, their colour ("#RRGGBB") and rotation.
 */
public class TextItem {

    @SerializedName("text")
    @Expose
    String text;
    @SerializedName("textColor")
    @Expose
    String textColor;
    @SerializedName("rotate")
    @Expose
    float rotate;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }
}
