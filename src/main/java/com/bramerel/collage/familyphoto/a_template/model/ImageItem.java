/*
 * Gson-mapped template slot that pairs a mask image name with a polygon of integer points. The
 * "pointFs" JSON list holds coordinate pairs, and getPointList turns them into android Points.
 * imagePoints has no Gson annotations and is set only through the constructor or its setter.
 */
package com.bramerel.collage.familyphoto.a_template.model;

import android.graphics.Point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageItem {

    @SerializedName("mask")
    @Expose
    String maskimage;

    @SerializedName("pointFs")
    @Expose
    private List<List<Integer>> pointFs = null;
    ImagePoints imagePoints;

    public ImageItem(String maskimage, ImagePoints imagePoints) {
        this.maskimage = maskimage;
        this.imagePoints = imagePoints;
    }

    public ImagePoints getImagePoints() {
        return imagePoints;
    }

    public String getMaskimage() {
        return maskimage;
    }

    public List<List<Integer>> getPointFs() {
        return this.pointFs;
    }

    /**
     * Builds one new Point per pair and reads only the first two entries, so [[10,20],[30,40]]
     * gives (10,20) and (30,40). It throws if pointFs is null or if an inner list has fewer than
     * two values.
     */
    public List<Point> getPointList() {
        List<Point> points = new ArrayList<>();
        for (List<Integer> list : pointFs) {
            Point point = new Point(list.get(0), list.get(1));
            points.add(point);
        }
        return points;
    }

    public void setImagePoints(ImagePoints imagePoints) {
        this.imagePoints = imagePoints;
    }

    public void setMaskimage(String str) {
        this.maskimage = str;
    }

    public void setPointFs(List<List<Integer>> list) {
        this.pointFs = list;
    }
}
