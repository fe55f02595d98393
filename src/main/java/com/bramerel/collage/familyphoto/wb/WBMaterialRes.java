package com.bramerel.collage.familyphoto.wb;

import java.io.File;

/**
 * A downloaded pack kept in its own folder under the app's files directory.
 */
public class WBMaterialRes extends WBImageRes {
    private String contentFilePath;
    private String uniqueName;
    private Object[] backups;

    /** Path of the pack's folder. */
    public String getContentFilePath() {
        return contentFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    /** True while the pack's folder is on disk. */
    public boolean isContentExist() {
        return contentFilePath != null && new File(contentFilePath).isDirectory();
    }

    /** Name of the pack's folder, unique within its parent. */
    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    /** Extra settings of the pack; a first entry of "1" marks tiled images. May be null. */
    public Object[] getBackups() {
        return backups;
    }

    public void setBackups(Object[] backups) {
        this.backups = backups;
    }

    /** Deletes the pack's folder with everything in it. */
    public boolean delMaterialFromFile() {
        if (contentFilePath == null) {
            return false;
        }
        return deleteTree(new File(contentFilePath));
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
