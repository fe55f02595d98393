/*
 * Builds FrameCollageResManager twice, with -1 and with 3 as its second argument. It checks how
 * many templates each yields, that names don't repeat, that every template has one shape per
 * position rectangle, and that the first template's icon and first shape bitmap load.
 */
package com.bramerel.collage.familyphoto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bramerel.collage.familyphoto.other.FrameCollageItemRes;
import com.bramerel.collage.familyphoto.other.FrameCollageRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameCollageResManagerTest {

    @Test
    public void allGroupsListEachTemplateOnceWithOneShapePerPlace() {
        FrameCollageResManager all = new FrameCollageResManager(RuntimeEnvironment.getApplication(), -1);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < all.getCount(); i++) {
            FrameCollageRes res = (FrameCollageRes) all.getRes(i);
            names.add(res.getName());
            // The template name is the assertion message, so a mismatch between rectangles and
            // shapes names the failing template.
            assertEquals(res.getName(), res.getPosRect().size(), res.getShapes().size());
        }
        // 39 entries with 39 distinct names means no template appears twice.
        assertEquals(39, all.getCount());
        assertEquals(39, names.size());

        FrameCollageRes first = (FrameCollageRes) all.getRes(0);
        assertNotNull(first.getIconBitmap());
        FrameCollageItemRes shape = first.getShapes().get(0);
        // The shape's local image loads from resources, so it must not be null.
        assertNotNull(shape.getLocalImageBitmap());
        // With 3 as the argument the manager yields 14 templates.
        assertEquals(14, new FrameCollageResManager(RuntimeEnvironment.getApplication(), 3).getCount());
    }
}
