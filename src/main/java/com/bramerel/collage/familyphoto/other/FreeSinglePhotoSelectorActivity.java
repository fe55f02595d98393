/*
 * A picker limited to exactly one photo, which opens SliceMainActivity straight away with the
 * chosen Uri as a one-item string list under "uris". No ad is shown.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.slice.SliceMainActivity;

import java.util.ArrayList;
import java.util.List;

public class FreeSinglePhotoSelectorActivity extends SinglePhotoSelectorActivity {

    static String TAG = FreeMultiPhotoSelectorActivity.class.getSimpleName();
    Button btfree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Min and max of 1 make the selection a single photo.
        setMaxPickPhotos(1);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);
    }

    @Override
    public void choosedClick(List<Uri> mSelectPhotos) {
        ArrayList<String> uri_strings = new ArrayList<>();

        // An empty selection starts nothing.
        if (mSelectPhotos.size() > 0) {
            final Intent intent = new Intent(FreeSinglePhotoSelectorActivity.this, SliceMainActivity.class);
            for (int i = 0; i < mSelectPhotos.size(); i++) {
                uri_strings.add(mSelectPhotos.get(i).toString());
            }
            // The extra is a list even for one photo, under the same "uris" key the multi-photo
            // picker uses.
            intent.putStringArrayListExtra("uris", uri_strings);
            startActivity(intent);
        }
    }
}
