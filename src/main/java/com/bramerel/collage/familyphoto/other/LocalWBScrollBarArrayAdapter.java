package com.bramerel.collage.familyphoto.other;

import android.content.Context;

import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

/**
 * The scroll-bar adapter under the name the background panel declares.
 */
public class LocalWBScrollBarArrayAdapter extends WBScrollBarArrayAdapter {

    public LocalWBScrollBarArrayAdapter(Context context, WBRes[] resources) {
        super(context, resources);
    }
}
