/*
 * Checks the screen shown after a collage is saved. setUp writes a small JPEG into the app-named
 * folder of external storage and starts ShareActivity with its path under "imagePath". A share
 * target and the share button must each start an ACTION_SEND whose stream is a content Uri from
 * the app's FileProvider. The card list must hold four items. The save dialog's high option must
 * lead to SaveActivity, which names the folder holding the picture.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.creation.CreationTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {
    private File picture;
    private ShareActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        CreationTest.forgetFileProviderRoots();
        // The result of mkdirs is not checked, so a folder left by an earlier run is fine.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        picture = new File(folder, "collage.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 20 by 20 bitmap is enough, since only the file's path and name are checked.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("imagePath", picture.getAbsolutePath())).setup().get();
        // Runs the work the activity posted while starting, so its lists are filled before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSendsPicture(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream must be a content Uri under the authority package name plus ".provider", not
        // a file Uri, and its path must still end with the file name.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/collage.jpg"));
    }

    /**
     * Sends a down and, 50 ms later, an up at the centre of a child in the list's own coordinates.
     * position is used as a child index, which matches the adapter position only while the list is
     * scrolled to the top.
     */
    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void shareTargetsSendThePictureThroughTheFileProvider() {
        // The path label shows "Path : " followed by the absolute path given in the intent.
        assertEquals("Path : " + picture.getAbsolutePath(), ((TextView) activity.findViewById(R.id.savePath)).getText().toString());

        // The first share target must send the picture.
        tap(activity.findViewById(R.id.share_recycler_view), 0);
        assertSendsPicture(shadowOf(activity).getNextStartedActivity());

        // The separate share button must send the same kind of content Uri.
        activity.findViewById(R.id.btn_share).performClick();
        assertSendsPicture(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardsComeFromTheShareAsset() {
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        assertEquals(4, cards.getAdapter().getItemCount());
    }

    @Test
    public void saveDialogOpensSaveActivityShowingWhereThePictureIs() {
        // Save opens a dialog; picking its high option and running the looper starts SaveActivity.
        activity.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_high).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
        SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        // SaveActivity fills the saved_in string with the picture's folder, not with the file
        // path.
        assertEquals(saved.getString(R.string.saved_in, picture.getParent()),
                ((TextView) saved.findViewById(R.id.savedPath)).getText().toString());
    }
}
