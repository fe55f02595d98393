/*
 * Lists the text typefaces in a fixed order, three built-in faces and then one asset font; callers
 * pick an entry by index, and getFontTypeface resolves its face when asked.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The typefaces offered for text: the system's default faces and the font assets.
 */
public class FontManager {
    private final List<FontRes> resList = new ArrayList<>();

    public FontManager() {
        resList.add(new FontRes("default", null, Typeface.DEFAULT));
        resList.add(new FontRes("bold", null, Typeface.DEFAULT_BOLD));
        resList.add(new FontRes("serif", null, Typeface.SERIF));
        // Asset entries carry no face of their own; a null asset path is what marks an entry as
        // built in.
        resList.add(new FontRes("14", "14.ttf", null));
    }

    public int getCount() {
        return resList.size();
    }

    public FontRes getRes(int index) {
        return resList.get(index);
    }

    /** A typeface, either built in or read from an asset font file. */
    public static class FontRes extends WBRes {
        private final String assetPath;
        private final Typeface systemFace;

        FontRes(String name, String assetPath, Typeface systemFace) {
            setName(name);
            this.assetPath = assetPath;
            this.systemFace = systemFace;
        }

        public Typeface getFontTypeface(Context context) {
            if (assetPath == null) {
                return systemFace;
            }
            // Asset faces are read through the context on each call; built-in entries never touch
            // the context, so a null context works for them.
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        }
    }
}
