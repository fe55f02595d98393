/*
 * Callback for scale and translation changes applied to an image, with an optional focus point and
 * view.
 */
package com.bramerel.collage.familyphoto.other;

import android.graphics.PointF;
import android.view.View;

public interface OnImageTransformChangedListener {
	void scalePost(float scale, PointF focusPoint,View view);

	void scalePost(float deltaScale);

	void translatePost(float moveX, float moveY);
}
