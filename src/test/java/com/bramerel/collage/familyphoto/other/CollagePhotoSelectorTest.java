/*
 * Tests CollagePhotoSelector against photos put into the gallery by the GalleryPhotos helper,
 * grouped into named folders with given timestamps. Each test opens the picker, waits for the
 * album grid and checks the album and photo order, the selection counter, the intent to
 * CollageActivity and the empty-gallery toast. Each controller is paused, stopped and destroyed
 * before the test ends.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.adapter.BucketListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePhotoSelectorTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any GalleryPhotos.add call.
        GalleryPhotos.register();
    }

    @Test
    public void twoOfThreePhotosGoToTheCollageScreen() throws Exception {
        // Adds three photos to a "Family" folder starting at the given epoch-millisecond time, and
        // returns the files in the order they were added.
        List<File> files = GalleryPhotos.add("Family", 3, 1_600_000_000_000L);
        ActivityController<CollagePhotoSelector> controller = Robolectric.buildActivity(CollagePhotoSelector.class).setup();
        CollagePhotoSelector picker = controller.get();

        // Waits until the picker has filled its album grid and returns that grid.
        GridView albums = GalleryPhotos.waitForAlbums(picker);
        assertEquals(1, albums.getAdapter().getCount());
        // Each album item is the list of MediaItem photos in that folder.
        List<MediaItem> photos = (List<MediaItem>) albums.getAdapter().getItem(0);
        List<String> paths = new ArrayList<>();
        for (MediaItem photo : photos) {
            paths.add(photo.getData());
        }
        // Newest first.
        assertEquals(Arrays.asList(files.get(2).getPath(), files.get(1).getPath(), files.get(0).getPath()), paths);

        // Opens the only album; settle lets the photo grid load before it is used.
        albums.performItemClick(null, 0, 0);
        GalleryPhotos.settle();
        assertEquals("Family", ((TextView) picker.findViewById(R.id.tx_title)).getText().toString());
        GridView grid = picker.findViewById(R.id.photoGrid);
        grid.performItemClick(null, 0, 0);
        // Selects the photos at positions 0 and 2. The counter then reads 2 chosen out of a
        // maximum of 9.
        grid.performItemClick(null, 2, 2);
        assertEquals("2/9", ((TextView) picker.findViewById(R.id.tx_middle)).getText().toString());

        picker.findViewById(R.id.btOK).performClick();
        GalleryPhotos.settle();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        // The uris extra carries the chosen photos' content URIs as strings, in the order they
        // were tapped.
        assertEquals(Arrays.asList(photos.get(0).getImgUri().toString(), photos.get(2).getImgUri().toString()),
                next.getStringArrayListExtra("uris"));
        // Ends the activity's lifecycle before the test returns.
        controller.pause().stop().destroy();
    }

    @Test
    public void albumsFollowFoldersAndAnEmptyGallerySaysSo() throws Exception {
        // No photos have been added yet, so the picker sees an empty gallery.
        ActivityController<CollagePhotoSelector> empty = Robolectric.buildActivity(CollagePhotoSelector.class).setup();
        GalleryPhotos.waitForAlbums(empty.get());
        assertEquals("No picture!", ShadowToast.getTextOfLatestToast());
        // With no albums, bucketGrid gets no adapter at all, not an empty one.
        assertNull(empty.get().bucketGrid.getAdapter());
        empty.pause().stop().destroy();

        // "Old" gets two photos at an earlier time and "New" gets one later. Albums come newest
        // first, so "New" is at position 0 even though it was added second.
        GalleryPhotos.add("Old", 2, 1_500_000_000_000L);
        GalleryPhotos.add("New", 1, 1_600_000_000_000L);
        ActivityController<CollagePhotoSelector> controller = Robolectric.buildActivity(CollagePhotoSelector.class).setup();
        GridView albums = GalleryPhotos.waitForAlbums(controller.get());
        BucketListAdapter adapter = (BucketListAdapter) albums.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("New", adapter.getBuckDisName(0));
        assertEquals(1, adapter.getItem(0).size());
        assertEquals("Old", adapter.getBuckDisName(1));
        assertEquals(2, adapter.getItem(1).size());
        controller.pause().stop().destroy();
    }
}
