package com.bramerel.collage.familyphoto.other;

import android.os.Bundle;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;

/**
 * Picker for several photos: the single picker's album grid, photo grid and chosen-photos bar,
 * plus the interstitial that the subclasses show before they open their editor.
 */
public class MultiPhotoSelectorActivity extends SinglePhotoSelectorActivity {
    protected Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        base_am_interstial_new = new Base_am_interstial_new(this);
    }
}
