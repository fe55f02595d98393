/*
 * Sticker subtype that only passes the region handle mode to Sticker's constructor.
 */
package com.bramerel.collage.familyphoto.other;

import com.bramerel.collage.familyphoto.sticker.Sticker;

public class OnlineSticker extends Sticker {


    public OnlineSticker(int regionHandleMode) {
        super(regionHandleMode);
    }

}
