package com.bramerel.collage.familyphoto.a_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.a_template.adapter.StickerGridAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerGridAdapterTest {

    /** A cell reused for a sticker without a stored file no longer answers for its last sticker. */
    @Test
    public void aReusedCellForAStickerWithoutAFileReportsNoOtherSticker() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseStickerModel> stickers = new ArrayList<>();
        stickers.add(new BaseStickerModel("a1.png", "animals", 1, "/stickers/a1.png"));
        stickers.add(new BaseStickerModel("a2.png", "animals", 1, null));
        StickerGridAdapter adapter = new StickerGridAdapter(activity, stickers);
        final List<String> taps = new ArrayList<>();
        adapter.setclick((pos, path) -> taps.add(pos + " " + path));
        StickerGridAdapter.MyViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(cell, 0);
        cell.imagetemplate.performClick();
        adapter.onBindViewHolder(cell, 1);
        cell.imagetemplate.performClick();

        assertEquals(1, taps.size());
        assertEquals("0 /stickers/a1.png", taps.get(0));
        assertNull(cell.imagetemplate.getDrawable());
    }
}
