/*
 * Callback receiving the bitmap produced by a filtering step.
 */
package com.bramerel.collage.familyphoto.other;

import android.graphics.Bitmap;

public interface OnPostFilteredListener {
	void postFiltered(Bitmap filteredBitmap);
}
