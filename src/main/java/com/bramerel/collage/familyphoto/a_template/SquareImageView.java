/*
 * Image view that turns itself square when exactly one side is fixed by its parent, copying that
 * side to the other.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends androidx.appcompat.widget.AppCompatImageView {

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		// If the width is EXACTLY 300 and the height is AT_MOST 500, the view measures 300 by 300;
		// when both sides or neither side is exact, normal measuring applies.
		if(widthMode== MeasureSpec.EXACTLY && heightMode!=MeasureSpec.EXACTLY) {
			setMeasuredDimension(parentWidth, parentWidth);
		}else if(heightMode== MeasureSpec.EXACTLY && widthMode!=MeasureSpec.EXACTLY) {
			setMeasuredDimension(parentHeight,parentHeight);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
