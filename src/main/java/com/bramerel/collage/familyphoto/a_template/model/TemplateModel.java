/*
 * Gson-mapped description of one template layout: canvas width and height, a background URL, and
 * lists of image, text and sticker items. demoimg has no Gson annotation, so only the constructor
 * or setDemoimg gives it a value. Every getter returns the stored reference directly.
 */
package com.bramerel.collage.familyphoto.a_template.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateModel {

    @SerializedName("height")
    @Expose
    int height;
    @SerializedName("width")
    @Expose
    int width;
    @SerializedName("imageItems")
    @Expose
    List<ImageItem> ImageItem;
    @SerializedName("textItems")
    @Expose
    List<TextItem> textItems;
    String demoimg;
    @SerializedName("bgUrl")
    @Expose
    String bgUrl;
    @SerializedName("stickerItems")
    @Expose
    List<StickerItem> stickerItems;

    /**
     * Width and height are not parameters here, so a model built this way reports 0 for both until
     * setWidth and setHeight are called. The lists are stored as given and may be null.
     */
    public TemplateModel(String demoimg, String bgUrl, List<ImageItem> imageItems, List<TextItem> textItems, List<StickerItem> stickerItems) {
        this.demoimg = demoimg;
        this.bgUrl = bgUrl;
        this.ImageItem = imageItems;
        this.textItems = textItems;
        this.stickerItems = stickerItems;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getDemoimg() {
        return this.demoimg;
    }

    public int getHeight() {
        return height;
    }

    public List<ImageItem> getImageItem() {
        return ImageItem;
    }

    public List<StickerItem> getStickerItems() {
        return stickerItems;
    }

    public List<TextItem> getTextItems() {
        return textItems;
    }

    public int getWidth() {
        return width;
    }

    public void setBgUrl(String str) {
        bgUrl = str;
    }

    public void setDemoimg(String str) {
        this.demoimg = str;
    }

    public void setHeight(int i) {
        height = i;
    }

    public void setImageItem(List<ImageItem> list) {
        ImageItem = list;
    }

    public void setStickerItems(List<StickerItem> list) {
        stickerItems = list;
    }

    public void setTextItems(List<TextItem> list) {
        textItems = list;
    }

    public void setWidth(int i) {
        width = i;
    }
}
