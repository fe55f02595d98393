package com.bramerel.collage.familyphoto.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Start arrangements for free (scrapbook) collages on a 306 x 306 canvas.
 */
public class ComposeManager_Free {

    public enum FreeComposeType {
        COMPOSE_11
    }

    /**
     * COMPOSE_11 scatters the photos over a grid of ceil(sqrt(n)) columns, each slightly turned
     * (alternately left and right) and sized to its cell.
     */
    public List<FrameLayoutInfo_Free> itemsOfPhotoNumber(FreeComposeType type, int count) {
        List<FrameLayoutInfo_Free> result = new ArrayList<>();
        FrameLayoutInfo_Free info = new FrameLayoutInfo_Free();
        int cols = (int) Math.ceil(Math.sqrt(Math.max(count, 1)));
        int rows = (int) Math.ceil(Math.max(count, 1) / (float) cols);
        float cellW = 306f / cols, cellH = 306f / rows;
        for (int i = 0; i < count; i++) {
            int c = i % cols, r = i / cols;
            float angle = (float) Math.toRadians(i % 2 == 0 ? -8 : 8);
            float scale = 1.6f / cols;
            info.layoutInfoes.add(new ComposeLayoutInfo_Free(cellW * (c + 0.5f), cellH * (r + 0.5f), angle, scale));
        }
        result.add(info);
        return result;
    }
}
