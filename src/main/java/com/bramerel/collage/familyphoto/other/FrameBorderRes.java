package com.bramerel.collage.familyphoto.other;

import com.bramerel.collage.familyphoto.wb.WBImageRes;

/**
 * A frame laid over the whole collage. The item named "ori" stands for no frame.
 */
public class FrameBorderRes extends WBImageRes {

    public enum BorderType {
        IMAGE
    }

    private BorderType borderType = BorderType.IMAGE;

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }
}
