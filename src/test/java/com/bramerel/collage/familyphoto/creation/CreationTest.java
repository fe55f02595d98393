/*
 * Robolectric tests for the saved-picture grid and the full-screen picture viewer. setUp makes the
 * app's picture folder under external storage, registers Picasso's provider and clears
 * FileProvider's root cache. jpeg writes small JPEG files into that folder. display opens
 * DisplayImage on a list of those files. The tests then check the grid listing, deleting through
 * the confirm dialog, and sharing through a chooser intent.
 */
package com.bramerel.collage.familyphoto.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.collage.familyphoto.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreationTest {
    /**
     * Set by setUp and used by jpeg and every test: a folder named by the app_name string under
     * external storage, which is where the grid test expects the activity to look.
     */
    private File folder;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // Picasso finds its context through its provider, which the test runner does not start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Runs after the folder exists, so FileProvider rebuilds its roots from this test's
        // storage paths instead of reusing roots cached by an earlier test.
        forgetFileProviderRoots();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own storage folder. */
    public static void forgetFileProviderRoots() {
        // Swaps the private static field for an empty map through reflection, so the reset depends
        // on the field keeping the name sCache.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Compresses a blank 20x20 ARGB bitmap as a JPEG at quality 90 into folder/name. The
     * try-with-resources closes the stream before the file is returned, so the file is fully
     * written when a test reads it.
     */
    private File jpeg(String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void gridListsTheSavedPicturesInReverseListingOrderWithoutAlbums() throws Exception {
        // Two pictures at the top level of the folder; the activity should list only these two.
        jpeg("one.jpg");
        jpeg("two.jpg");
        // An album saved by the slicer is a subfolder: it is not a picture of its own.
        new File(folder, "album").mkdirs();
        new File(folder, "album/grid_0.jpg").createNewFile();
        // The expected list comes from listFiles in its own unsorted order, keeping files only,
        // and is then reversed. The test therefore checks that the activity reverses the listing
        // order rather than sorting by name.
        List<String> expected = new ArrayList<>();
        for (File file : folder.listFiles()) {
            if (file.isFile()) {
                expected.add(file.getAbsolutePath());
            }
        }
        Collections.reverse(expected);

        // setup() runs the activity through create, start and resume, so list is filled before it
        // is read.
        AllIMGGridActivity activity = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();

        assertEquals(expected, activity.list);
        // Two adapter entries match the two JPEG files; the file inside the album subfolder is not
        // counted.
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_Downloaded)).getAdapter().getCount());
    }

    /**
     * Passes the absolute paths in the "arraylist" extra with "position" 0, so the viewer opens on
     * the first file given.
     */
    private DisplayImage display(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImage.class)
                .putExtra("arraylist", paths).putExtra("position", 0);
        return Robolectric.buildActivity(DisplayImage.class, intent).setup().get();
    }

    @Test
    public void deleteConfirmedInTheDialogRemovesFileAndPageAndShowsTheNextPicture() throws Exception {
        File first = jpeg("first.jpg");
        File second = jpeg("second.jpg");
        File third = jpeg("third.jpg");
        DisplayImage activity = display(first, second, third);

        // The delete button only opens a confirm dialog, so the file still exists until the
        // dialog's yes card is clicked.
        activity.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The yes card's id comes from the nikads library's R class, not the app's, because the
        // dialog layout belongs to that library. Idling the main looper afterwards runs any work
        // the click posted.
        dialog.findViewById(sollebex.nikunj.nikads.R.id.card_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertTrue(second.exists());
        // Only the deleted path leaves imagePaths, and the other two keep their order.
        assertEquals(Arrays.asList(second.getAbsolutePath(), third.getAbsolutePath()), activity.imagePaths);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // After page 0 is removed, the pager's current item maps to the next picture, second.jpg.
        assertEquals(second.getAbsolutePath(), activity.imagePaths.get(pager.getCurrentItem()));
    }

    @Test
    public void shareSendsTheShownPictureThroughTheFileProvider() throws Exception {
        File picture = jpeg("shared.jpg");
        DisplayImage activity = display(picture);

        // Clicking the share layout starts a chooser instead of a send intent directly, so the
        // test reads the inner intent from EXTRA_INTENT.
        activity.findViewById(R.id.sharelayout).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI's authority is the package name plus ".provider", which must match the
        // provider declared for the app.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // The URI path ends in the folder name and the file name, so FileProvider's path mapping
        // keeps the folder.
        assertTrue(stream.getPath().endsWith(folder.getName() + "/shared.jpg"));
    }
}
