/*
 * Callback that receives an icon bitmap once it has been produced.
 */
package com.bramerel.collage.familyphoto.wb;

import android.graphics.Bitmap;

public interface WBAsyncPostIconListener {
    void postIcon(Bitmap bitmap);
}
