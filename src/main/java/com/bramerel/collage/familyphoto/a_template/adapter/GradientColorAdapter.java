package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;

/**
 * The gradient pattern list: one drawable per round cell, as TextureAdapter shows them.
 */
public class GradientColorAdapter extends TextureAdapter {

    public GradientColorAdapter(Context context, int[] drawableIds) {
        super(context, drawableIds);
    }
}
