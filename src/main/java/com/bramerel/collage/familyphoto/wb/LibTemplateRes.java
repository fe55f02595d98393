/*
 * Holds a collage template's layout settings: aspect ratio, a list of collage cells, frame widths,
 * corner radius, index, an image name and a blur-background flag. The inner and outer frame width
 * setters also write the value into every LibCollageInfo in the list. The list should therefore be
 * set before those widths.
 */
package com.bramerel.collage.familyphoto.wb;

import com.bramerel.collage.familyphoto.other.LibCollageInfo;

import java.util.List;

public class LibTemplateRes extends WBImageRes {
    private String image;
    int mAspectRatio = 1;
    List<LibCollageInfo> mCollageinfo = null;
    int mFrameWidth = 12;
    private int mInnerFrameWidth = 0;
    private int mOutFrameWidth = 0;
    int mRadius = 0;
    int mindex = 0;
    private boolean isWithBlurBackground = false;

    public LibTemplateRes() {
    }

    /**
     * Sets only the index, radius, ratio and cell list; frame widths, image and blur flag keep
     * their field defaults, so the frame width is 12 and both inner and outer widths are 0.
     */
    public LibTemplateRes(int index, int roundRadius, int aspectRatio, List<LibCollageInfo> collageinfo) {
        this.mindex = index;
        this.mRadius = roundRadius;
        this.mAspectRatio = aspectRatio;
        this.mCollageinfo = collageinfo;
    }

    public int getAspectRatio() {
        return this.mAspectRatio;
    }

    public List<LibCollageInfo> getCollageInfo() {
        return this.mCollageinfo;
    }

    public int getFrameWidth() {
        return this.mFrameWidth;
    }

    public String getImage() {
        return this.image;
    }

    public int getInnerFrameWidth() {
        return this.mInnerFrameWidth;
    }

    public int getOutFrameWidth() {
        return this.mOutFrameWidth;
    }

    public int getRoundRadius() {
        return this.mRadius;
    }

    public boolean isWithBlurBackground() {
        return this.isWithBlurBackground;
    }

    public void setAspectRatio(int aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    /**
     * Replacing the list does not reapply the stored inner or outer widths to the new entries.
     */
    public void setCollageInfo(List<LibCollageInfo> collageInfo) {
        this.mCollageinfo = collageInfo;
    }

    public void setFrameWidth(int frameWidth) {
        this.mFrameWidth = frameWidth;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.mindex = index;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        // With a list of three cells, setInnerFrameWidth(4) sets 4 on each cell and then on this
        // field; with a null list only the field changes.
        if (this.mCollageinfo != null) {
            for (int index = 0; index < this.mCollageinfo.size(); index++) {
                this.mCollageinfo.get(index).setInnerFrameWidth(innerFrameWidth);
            }
        }
        this.mInnerFrameWidth = innerFrameWidth;
    }

    public void setOutFrameWidth(int outFrameWidth) {
        // Follows the same steps as setInnerFrameWidth, but for the outer width.
        if (this.mCollageinfo != null) {
            for (int index = 0; index < this.mCollageinfo.size(); index++) {
                this.mCollageinfo.get(index).setOutFrameWidth(outFrameWidth);
            }
        }
        this.mOutFrameWidth = outFrameWidth;
    }

    public void setRoundRadius(int roundRadius) {
        this.mRadius = roundRadius;
    }

    public void setWithBlurBackground(boolean withBlurBackground) {
        this.isWithBlurBackground = withBlurBackground;
    }
}
