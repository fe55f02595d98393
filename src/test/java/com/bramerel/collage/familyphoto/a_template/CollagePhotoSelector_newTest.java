/*
 * Robolectric test of the photo picker for a template collage. It registers a fake gallery album
 * of three photos through the GalleryPhotos helper and puts a two-slot template in the static
 * Constant.templateModel. It then opens the picker and selects the album. The test checks that the
 * selection count is capped at the template's slot count, that removing a photo lowers it, that OK
 * below the count shows a toast and starts nothing, and that a full selection starts the editor
 * with the chosen URIs in order.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.model.ImageItem;
import com.bramerel.collage.familyphoto.a_template.model.TemplateModel;
import com.bramerel.collage.familyphoto.other.GalleryPhotos;
import com.bramerel.collage.familyphoto.other.MediaItem;
import com.bramerel.collage.familyphoto.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode runs real bitmap decoding and drawing instead of Robolectric's stubs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePhotoSelector_newTest {

    @Test
    public void aTwoSlotTemplateTakesExactlyTwoPhotos() throws Exception {
        GalleryPhotos.register();
        GalleryPhotos.add("Camera", 3, 1_600_000_000_000L);
        // The picker's limit comes from the number of image items, so two masks mean two photos.
        Constant.templateModel = new TemplateModel("bg.png", "demo.png",
                Arrays.asList(new ImageItem("mask1.png", null), new ImageItem("mask2.png", null)),
                new ArrayList<>(), new ArrayList<>());
        ActivityController<CollagePhotoSelector_new> controller = Robolectric.buildActivity(CollagePhotoSelector_new.class).setup();
        CollagePhotoSelector_new picker = controller.get();
        GridView albums = GalleryPhotos.waitForAlbums(picker);
        // The album adapter's item 0 is the list of that album's photos; the cast is unchecked.
        List<MediaItem> photos = (List<MediaItem>) albums.getAdapter().getItem(0);
        // Opening album 0 fills the photo grid with its three photos.
        albums.performItemClick(null, 0, 0);
        GalleryPhotos.settle();
        GridView grid = picker.findViewById(R.id.photoGrid);
        TextView count = picker.findViewById(R.id.tx_middle);

        // A third photo does not fit; removing one leaves one of two.
        for (int i = 0; i < 3; i++) {
            // Clicks positions 0, 1 and 2; the third click must be refused once two are chosen.
            grid.performItemClick(null, i, i);
        }
        assertEquals("2/2", count.getText().toString());
        LinearLayout chosen = picker.findViewById(R.id.choose_list);
        // Deletes the first chosen entry, photo 0, which leaves photo 1.
        chosen.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals("1/2", count.getText().toString());

        picker.findViewById(R.id.btOK).performClick();
        GalleryPhotos.settle();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Choose at least 2 photos", ShadowToast.getTextOfLatestToast());

        // Adds photo 2, so the selection is photos 1 and 2 in that order, as the uris extra must
        // show.
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.btOK).performClick();
        GalleryPhotos.settle();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Collage_newActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(photos.get(1).getImgUri().toString(), photos.get(2).getImgUri().toString()),
                next.getStringArrayListExtra("uris"));
        // Tears down the activity; Constant.templateModel is static and stays set after this test.
        controller.pause().stop().destroy();
    }
}
