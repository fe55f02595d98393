/*
 * Photo picker that makes the user choose exactly as many photos as the current template has image
 * slots, then hands them to the collage editor. When the choice is confirmed, the picked URIs are
 * turned into strings and an interstitial is shown. Only after the ad is closed or fails does the
 * code put the list under the "uris" extra, start Collage_newActivity and finish this screen, so
 * the picker leaves the back stack.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.MultiPhotoSelectorActivity;
import com.bramerel.collage.familyphoto.util.Constant;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;

public class CollagePhotoSelector_new extends MultiPhotoSelectorActivity {


    @Override
    public void choosedClick(List<Uri> selectedPhotos) {
        final ArrayList<String> uri_strings = new ArrayList<String>();
        final Intent intent = new Intent(CollagePhotoSelector_new.this, Collage_newActivity.class);

        for (int i = 0; i < selectedPhotos.size(); i++) {


            uri_strings.add(selectedPhotos.get(i).toString());

        }



        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                intent.putStringArrayListExtra("uris", uri_strings);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedClick() {
                intent.putStringArrayListExtra("uris", uri_strings);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdInstallClick() {

            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Min and max are both the template's slot count, so a template with 4 image items accepts
        // exactly 4 photos; Constant.templateModel must be set before this screen opens.
        setMinPickPhotos(Constant.templateModel.getImageItem().size());
        setMaxPickPhotos(Constant.templateModel.getImageItem().size());
        setSelectorColor(R.color.color_main_bg);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
