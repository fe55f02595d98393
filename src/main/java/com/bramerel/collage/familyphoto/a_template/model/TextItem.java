package com.bramerel.collage.familyphoto.a_template.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped text of a template: the words, their colour ("#RRGGBB") and rotation, and the box
 * they fill ("x", "y", "width", "height" in template pixels, like the image items' pointFs).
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
    @SerializedName("x")
    @Expose
    int x;
    @SerializedName("y")
    @Expose
    int y;
    @SerializedName("width")
    @Expose
    int width;
    @SerializedName("height")
    @Expose
    int height;

    public TextItem() {
    }

    /** A text the user types in the editor. */
    public TextItem(String text, String textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
