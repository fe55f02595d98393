/*
 * Photo picker that allows up to nine images and, once the user confirms, hands the chosen URIs to
 * CollageActivity. onCreate reads the optional isStore, type and name extras, and choosedClick
 * copies them on only when isStore is true. The next activity starts only after the interstitial
 * is closed or fails, so onCreate has to run before choosedClick.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bramerel.collage.familyphoto.R;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;

public class CollagePhotoSelector extends MultiPhotoSelectorActivity {


    boolean isStore;
    String type;
    String name;

    Bundle bundle;

    /**
     * Each Uri becomes a string, in selection order, in the "uris" list extra. The incoming extras
     * bundle goes as the options argument of startActivity, and the install-click callback starts
     * nothing.
     */
    @Override
    public void choosedClick(List<Uri> selectURIs) {
        ArrayList<String> uris = new ArrayList();
        final Intent intent = new Intent(CollagePhotoSelector.this, CollageActivity.class);
        int i = 0;
        while (i < selectURIs.size()) {
            uris.add(selectURIs.get(i).toString());
            i++;

        }
        intent.putStringArrayListExtra("uris", uris);

        if (isStore) {
            intent.putExtra("isStore", true);
            intent.putExtra("type", type);
            intent.putExtra("name",name);
        }
        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                startActivity(intent, bundle);
            }
            @Override
            public void onAdFailedClick() {
                startActivity(intent, bundle);
            }
            @Override
            public void onAdInstallClick() {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMaxPickPhotos(9);

        // Null when the activity was launched without extras; isStore then stays false and no
        // store extras are forwarded.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isStore = getIntent().getExtras().getBoolean("isStore");
            type = getIntent().getExtras().getString("type");
            name = getIntent().getExtras().getString("name");
        }



        setSelectorColor(R.color.color_main_bg);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }




}
