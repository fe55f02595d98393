/*
 * Checks how LibCollageInfo turns a slot given by corner points into a pixel rect and a clip path
 * once frame widths are set. The slot is the left half of a 3060-unit square.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class LibCollageInfoTest {

    private static LibCollageInfo leftHalf() {
        // Corners run clockwise from the top left; x = 1530 is the shared middle edge, and the
        // other three edges lie on the collage border.
        return new LibCollageInfo(Arrays.asList(new Point(0, 0), new Point(1530, 0),
                new Point(1530, 3060), new Point(0, 3060)), null);
    }

    /** Collage edges take the outer width, edges shared with a neighbour half the inner width. */
    @Test
    public void rectIsInsetByOuterAtTheBorderAndHalfInnerBetweenSlots() {
        LibCollageInfo info = leftHalf();
        info.setInnerFrameWidth(40);
        info.setOutFrameWidth(30);
        // Left, top and bottom are border edges, giving 0 + 30, 0 + 30 and 3060 - 30. The right
        // edge is shared, giving 1530 - 40 / 2 = 1510. With scale 2 the bottom becomes 3060 * 2 -
        // 30 = 6090.
        assertEquals(new Rect(30, 30, 1510, 3030), info.GetRect(1f));
        // a 2:1 tall canvas stretches y before the insets, so borders stay equal in pixels
        assertEquals(new Rect(30, 30, 1510, 6090), info.GetRect(2f));
    }

    @Test
    public void pathFillsTheInsetRectRelativeToItsCorner() {
        LibCollageInfo info = leftHalf();
        info.setInnerFrameWidth(40);
        info.setOutFrameWidth(30);
        Rect r = info.GetRect(1f);
        // With scale 0.5 and the rect's corner as origin, the path spans half of 1480 by 3000,
        // that is 740 by 1500, starting at 0,0.
        Path path = info.getPath(0.5f, 0.5f, r.left, r.top, 1f);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, (r.right - r.left) * 0.5f, (r.bottom - r.top) * 0.5f), bounds);
    }
}
