/*
 * A multi-photo picker that allows 1 to 9 photos. After a pick, it converts the Uris to strings
 * and opens FreeCollageActivity with them under "uris". Navigation waits for the interstitial to
 * close or to fail. An install click starts nothing, and an empty selection does nothing.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.bramerel.collage.familyphoto.R;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;

public class FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity{

    static String TAG =  FreeMultiPhotoSelectorActivity.class.getSimpleName();
    Button btfree ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selection limits are set after the superclass onCreate.
        setMaxPickPhotos(9);
        setMinPickPhotos(1);
        setSelectorColor(R.color.photo_select_color);

    }

    @Override
    public void choosedClick(List<Uri> mSelectPhotos)
    {
        ArrayList<String> uri_strings=new ArrayList<>();


        // An empty selection leaves the user on this screen.
        if (mSelectPhotos.size() > 0) {
            final Intent intent = new Intent(FreeMultiPhotoSelectorActivity.this, FreeCollageActivity.class);
            for (int i = 0; i < mSelectPhotos.size(); i++) {
                uri_strings.add(mSelectPhotos.get(i).toString());
            }

            // The intent is started from the ad callbacks, so the collage screen opens only once
            // the ad is closed or has failed to show.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdFailedClick() {
                    intent.putStringArrayListExtra("uris", uri_strings);
                    startActivity(intent);
                }

                @Override
                public void onAdCloseClick() {
                    intent.putStringArrayListExtra("uris", uri_strings);
                    startActivity(intent);
                }

                @Override
                public void onAdInstallClick() {

                }
            });
        }
    }
}
