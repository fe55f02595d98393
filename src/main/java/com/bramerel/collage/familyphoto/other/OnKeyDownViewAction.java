package com.bramerel.collage.familyphoto.other;

import android.view.KeyEvent;

/**do View's key action listener
 */
public interface OnKeyDownViewAction {
	/**
	 * Receives the key code and event, like View.onKeyDown, and returns a boolean.
	 */
	boolean onMyKeyDown(int keyCode, KeyEvent event);
}
