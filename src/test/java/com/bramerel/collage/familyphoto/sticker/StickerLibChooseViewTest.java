/*
 * Checks StickerLibChooseView against a DBFlow store seeded with three sticker rows in two
 * categories, each pointing at a real PNG on disk. Picasso and FlowManager are started before any
 * row is saved or the view is built. The view is attached to an activity and laid out. The test
 * then reads item counts from its category and sticker RecyclerViews, taps the second category and
 * its first sticker, and expects the listener to receive that file's bitmap.
 */
package com.bramerel.collage.familyphoto.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerLibChooseViewTest {

    /**
     * Writes a blank w x h PNG and returns its absolute path for the model row; only the size
     * matters, as it tells which file was handed back.
     */
    private static String png(File dir, String name, int w, int h) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void categoryTapListsItsStickersAndPickHandsOverTheBitmap() throws Exception {
        // The manifest's provider starts Picasso in the app; tests start it by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // DBFlow must be initialised with the generated database holder before the save calls
        // below.
        FlowManager.init(new FlowConfig.Builder(activity)
                .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class).build());
        File dir = activity.getExternalFilesDir(null);
        // animals gets two rows and hearts one; only the hearts picture is 30 px wide.
        new BaseStickerModel("a1.png", "animals", 1, png(dir, "a1.png", 10, 10)).save();
        new BaseStickerModel("a2.png", "animals", 1, png(dir, "a2.png", 10, 10)).save();
        new BaseStickerModel("h1.png", "hearts", 1, png(dir, "h1.png", 30, 20)).save();

        StickerLibChooseView view = new StickerLibChooseView(activity, null);
        final Bitmap[] chosen = new Bitmap[1];
        view.setOnStickerChooseListener(bitmap -> chosen[0] = bitmap);
        FrameLayout root = new FrameLayout(activity);
        // A fixed width gives the lists room to lay out their children, so getChildAt finds them
        // after the looper is idled.
        root.addView(view, new FrameLayout.LayoutParams(600, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Runs the queued layout and loading work before the lists are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView categories = view.findViewById(R.id.sticker_category_list);
        RecyclerView stickers = view.findViewById(R.id.sticker_list);
        // Two categories; the sticker list's count of 2 matches the animals rows.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(2, stickers.getAdapter().getItemCount());

        // Child 1 is the second category; after the tap the sticker list must hold the single
        // hearts row.
        categories.getChildAt(1).findViewById(R.id.linear_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stickers.getAdapter().getItemCount());

        // No looper idle runs before the check, so the listener is expected to fire during
        // performClick itself.
        stickers.getChildAt(0).findViewById(R.id.imagetemplate).performClick();
        assertNotNull(chosen[0]);
        // Width 30 identifies h1.png, not one of the 10-wide animals files.
        assertEquals(30, chosen[0].getWidth());
    }
}
