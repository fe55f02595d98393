package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A text view whose typeface is picked by index from the shared typeface list.
 */
public class InstaTextView extends TextView {
    private static List<Typeface> tfList;

    public InstaTextView(Context context) {
        super(context);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

}
