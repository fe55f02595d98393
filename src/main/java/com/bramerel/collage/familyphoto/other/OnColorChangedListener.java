/*
 * Callback receiving a newly chosen color as an int value.
 */
package com.bramerel.collage.familyphoto.other;

public interface OnColorChangedListener{
	public void onColorChanged(int color);
}
