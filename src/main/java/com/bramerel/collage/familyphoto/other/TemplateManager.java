/*
 * Builds the fixed set of grid layouts for a photo count. layoutsFor gives each layout's slots as
 * corner lists in twelfths of the grid, which the constructor multiplies by UNIT into Points and
 * wraps into a named TemplateRes. The helpers r, grid, cells and join compose those slot lists.
 * The WBManager methods then look a layout up by index or by name.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Point;

import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid layouts of the classic collage for one photo count (1 to 9). Each layout is a
 * TemplateRes whose slots are polygons on the 3060 grid; its icon is a drawing of those slots.
 * Items are named "grid_<count>_<n>".
 */
public class TemplateManager implements WBManager {
    /** Slot corners below are in twelfths of the grid. */
    private static final int UNIT = LibCollageInfo.GRID / 12;
    /** Inner and outer border width of a new layout, in grid units. */
    private static final int BORDER = 40;

    /**
     * Filled once in the constructor; index i here is also the TemplateRes's own index and the n
     * in its name.
     */
    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager(Context context, int photoCount) {
        // Counts outside 1 to 9 are clamped, so 0 gives the one-photo layouts and 12 the
        // nine-photo ones.
        int count = Math.max(1, Math.min(9, photoCount));
        int[][][] layouts = layoutsFor(count);
        for (int i = 0; i < layouts.length; i++) {
            List<LibCollageInfo> infos = new ArrayList<>();
            for (int[] slot : layouts[i]) {
                List<Point> points = new ArrayList<>();
                // Values are read as x, y pairs, each multiplied by UNIT; the bound p + 1 < length
                // drops a trailing unpaired value.
                for (int p = 0; p + 1 < slot.length; p += 2) {
                    points.add(new Point(slot[p] * UNIT, slot[p + 1] * UNIT));
                }
                infos.add(new LibCollageInfo(points, null));
            }
            TemplateRes res = new TemplateRes();
            res.setContext(context);
            res.setName("grid_" + count + "_" + i);
            res.setIndex(i);
            res.setCollageInfo(infos);
            res.setInnerFrameWidth(BORDER);
            res.setOutFrameWidth(BORDER);
            res.setRoundRadius(0);
            resList.add(res);
        }
    }

    /** A rectangular slot from (l, t) to (r, b), in twelfths. */
    private static int[] r(int l, int t, int r, int b) {
        // Corners run clockwise from the top-left: (l, t), (r, t), (r, b), (l, b).
        return new int[]{l, t, r, t, r, b, l, b};
    }

    /** cols x rows equal cells, row by row. */
    private static int[][] grid(int cols, int rows) {
        int[][] slots = new int[cols * rows][];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                // Integer division can make cells unequal: grid(1, 5) gives row edges 0, 2, 4, 7,
                // 9 and 12, so the rows are 2, 2, 3, 2 and 3 twelfths high.
                slots[y * cols + x] = r(12 * x / cols, 12 * y / rows, 12 * (x + 1) / cols, 12 * (y + 1) / rows);
            }
        }
        return slots;
    }

    /** Joins the slots of several parts into one layout. */
    private static int[][] join(int[][]... parts) {
        List<int[]> slots = new ArrayList<>();
        for (int[][] part : parts) {
            // Slots keep their order, part by part, so a layout's slot order follows the order of
            // its parts.
            for (int[] slot : part) slots.add(slot);
        }
        return slots.toArray(new int[0][]);
    }

    /** The cells of a cols x rows grid placed in the box (l, t)-(r, b). */
    private static int[][] cells(int l, int t, int r, int b, int cols, int rows) {
        int[][] slots = grid(cols, rows);
        for (int[] slot : slots) {
            for (int p = 0; p < slot.length; p += 2) {
                // Each twelfth-coordinate is scaled into the box. For example, cells(6, 0, 12, 12,
                // 1, 2) maps x 0 and 12 of grid(1, 2) to 6 and 12, giving (6,0)-(12,6) and
                // (6,6)-(12,12). grid builds new arrays, so rewriting them in place affects no
                // other layout.
                slot[p] = l + slot[p] * (r - l) / 12;
                slot[p + 1] = t + slot[p + 1] * (b - t) / 12;
            }
        }
        return slots;
    }

    private static int[][][] layoutsFor(int count) {
        // Counted case by case, every layout's slot count equals its case's photo count; the cases
        // offer 3, 4, 4, 5, 4, 3, 3, 3 and 3 layouts.
        switch (count) {
            case 1:
                // Full square, a square inset by one twelfth on each side, and a diamond through
                // the midpoints of the edges.
                return new int[][][]{
                        {r(0, 0, 12, 12)},
                        {r(1, 1, 11, 11)},
                        {{6, 0, 12, 6, 6, 12, 0, 6}}};
            case 2:
                // The third layout cuts the square along a diagonal into two triangles; the fourth
                // splits it eight twelfths to four.
                return new int[][][]{grid(2, 1), grid(1, 2),
                        {{0, 0, 12, 0, 0, 12}, {12, 0, 12, 12, 0, 12}},
                        {r(0, 0, 8, 12), r(8, 0, 12, 12)}};
            case 3:
                return new int[][][]{
                        join(new int[][]{r(0, 0, 6, 12)}, cells(6, 0, 12, 12, 1, 2)),
                        grid(3, 1), grid(1, 3),
                        join(new int[][]{r(0, 0, 12, 6)}, cells(0, 6, 12, 12, 2, 1))};
            case 4:
                return new int[][][]{grid(2, 2), grid(4, 1), grid(1, 4),
                        join(new int[][]{r(0, 0, 12, 8)}, cells(0, 8, 12, 12, 3, 1)),
                        join(new int[][]{r(0, 0, 8, 12)}, cells(8, 0, 12, 12, 1, 3))};
            case 5:
                return new int[][][]{
                        join(cells(0, 0, 12, 6, 2, 1), cells(0, 6, 12, 12, 3, 1)),
                        join(cells(0, 0, 12, 6, 3, 1), cells(0, 6, 12, 12, 2, 1)),
                        join(cells(0, 0, 6, 12, 1, 2), cells(6, 0, 12, 12, 1, 3)),
                        grid(1, 5)};
            case 6:
                return new int[][][]{grid(2, 3), grid(3, 2),
                        join(new int[][]{r(0, 0, 8, 8)}, cells(8, 0, 12, 8, 1, 2), cells(0, 8, 12, 12, 3, 1))};
            case 7:
                return new int[][][]{
                        join(cells(0, 0, 12, 6, 3, 1), cells(0, 6, 12, 12, 4, 1)),
                        join(new int[][]{r(0, 0, 6, 12)}, cells(6, 0, 12, 12, 2, 3)),
                        join(new int[][]{r(0, 0, 12, 6)}, cells(0, 6, 12, 12, 3, 2))};
            case 8:
                return new int[][][]{grid(2, 4), grid(4, 2),
                        join(new int[][]{r(0, 0, 12, 6)}, cells(0, 6, 12, 9, 4, 1), cells(0, 9, 12, 12, 3, 1))};
            default:
                // Reached only with 9, since the constructor clamps the count.
                return new int[][][]{grid(3, 3),
                        join(new int[][]{r(0, 0, 6, 6)}, cells(6, 0, 12, 6, 2, 2), cells(0, 6, 12, 12, 4, 1)),
                        join(cells(0, 0, 12, 4, 2, 1), cells(0, 4, 12, 8, 3, 1), cells(0, 8, 12, 12, 4, 1))};
        }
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
            // Returns the first layout with that name, or null when none matches; isRes builds on
            // this.
            if (res.getName().equals(name)) return res;
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
