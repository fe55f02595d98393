/*
 * Builds the list of templates the editor offers for the current photo count, and serves them by
 * position or by folder path. The constructor reads each sibling template's index.json through
 * readTemplate. It turns each accepted model into a TemplateRes with createTemplateRes, which
 * rescales the slot outlines into the LibCollageInfo grid. When an open template is set, it comes
 * first. Lookups by name compare absolute folder paths, so callers must pass the same path form
 * that createTemplateRes stored.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Context;
import android.graphics.Point;

import com.bramerel.collage.familyphoto.a_template.model.ImageItem;
import com.bramerel.collage.familyphoto.a_template.model.TemplateFile;
import com.bramerel.collage.familyphoto.a_template.model.TemplateModel;
import com.bramerel.collage.familyphoto.other.LibCollageInfo;
import com.bramerel.collage.familyphoto.other.TemplateRes;
import com.bramerel.collage.familyphoto.util.Constant;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The templates the editor can switch to: the open one (Constant.templateModel) first, then every
 * other downloaded template beside it (a folder with index.json) with the same number of photos.
 * Each item's name is its folder.
 */
public class TemplateManager_new implements WBManager {
    /**
     * Filled once in the constructor and never changed afterwards, so counts and positions stay
     * stable for the life of the manager.
     */
    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager_new(Context context, int photoCount) {
        File current = new File(Constant.templatesPath);
        if (Constant.templateModel != null) {
            // The open template is added without checking its photo count or reading its
            // index.json; its name is the absolute path of Constant.templatesPath.
            resList.add(createTemplateRes(context, Constant.templateModel, current.getAbsolutePath()));
        }
        // Candidates are the other entries of the open template's parent folder; a root path has
        // no parent, so no other templates are added.
        File[] dirs = current.getAbsoluteFile().getParentFile() == null ? null
                : current.getAbsoluteFile().getParentFile().listFiles();
        // listFiles returns null on an I/O error or when the parent is not a folder.
        if (dirs == null) return;
        for (File dir : dirs) {
            // The open folder is skipped so it is not listed twice, and entries without an
            // index.json file, including plain files, are ignored.
            if (dir.equals(current.getAbsoluteFile()) || !new File(dir, "index.json").isFile()) continue;
            TemplateModel model = readTemplate(new File(dir, "index.json"));
            // Only templates with exactly photoCount image items are kept, so a three-photo
            // template is not offered for two photos; unreadable files come back as null and are
            // dropped.
            if (model != null && model.getImageItem() != null && model.getImageItem().size() == photoCount) {
                resList.add(createTemplateRes(context, model, dir.getAbsolutePath()));
            }
        }
    }

    /** The first template of an index.json, or null when it cannot be read. */
    public static TemplateModel readTemplate(File indexJson) {
        // Any failure ends in the catch and returns null: a missing file, malformed JSON, an empty
        // file that Gson parses to null, or an empty model list where get(0) throws. The reader is
        // closed either way.
        try (Reader reader = new InputStreamReader(new FileInputStream(indexJson), "UTF-8")) {
            TemplateFile file = new Gson().fromJson(reader, TemplateFile.class);
            return file.getTemplateModels().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One slot per image item: its pointFs (template pixels) scaled to the 3060 grid, or the whole
     * template when it has fewer than three points. The icon is demo.png in folder.
     */
    public static TemplateRes createTemplateRes(Context context, TemplateModel model, String folder) {
        // Scale factors map template pixels to the grid: with a width of 1000, a point at x = 100
        // lands at GRID / 10. A zero or negative size leaves that axis unscaled.
        float sx = model.getWidth() > 0 ? LibCollageInfo.GRID / (float) model.getWidth() : 1;
        float sy = model.getHeight() > 0 ? LibCollageInfo.GRID / (float) model.getHeight() : 1;
        List<LibCollageInfo> infos = new ArrayList<>();
        for (ImageItem item : model.getImageItem()) {
            List<Point> points = new ArrayList<>();
            // The size check is on pointFs while the points come from getPointList; with fewer
            // than three there is no area to enclose, so the slot becomes the full square.
            if (item.getPointFs() != null && item.getPointFs().size() >= 3) {
                for (Point p : item.getPointList()) {
                    points.add(new Point(Math.round(p.x * sx), Math.round(p.y * sy)));
                }
            } else {
                int g = LibCollageInfo.GRID;
                points.add(new Point(0, 0));
                points.add(new Point(g, 0));
                points.add(new Point(g, g));
                points.add(new Point(0, g));
            }
            // Slots keep the image items' order, and the mask image name is passed through
            // unchanged.
            infos.add(new LibCollageInfo(points, item.getMaskimage()));
        }
        TemplateRes res = new TemplateRes();
        res.setContext(context);
        // The folder path doubles as the name that getRes(String) and isRes match against.
        res.setName(folder);
        res.setIconFileName(new File(folder, "demo.png").getAbsolutePath());
        res.setCollageInfo(infos);
        res.setRoundRadius(0);
        return res;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int index) {
        return resList.get(index);
    }

    @Override
    public WBRes getRes(String name) {
        for (TemplateRes res : resList) {
            if (res.getName().equals(name)) return res;
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
