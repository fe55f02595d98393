/*
 * Callback receiving a new color together with the view it belongs to.
 */
package com.bramerel.collage.familyphoto.other;

import android.view.View;

public interface OnItemColorChangedListener{
	public void onColorChanged(int newColor, View view);
}
