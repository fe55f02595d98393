/*
 * A horizontal bar that lists the gradients of its own GradientManager through a GradientAdapter
 * and forwards user actions to an OnGradientBgChangedListener. The adapter and the manager share
 * one list, so orientation changes made through the manager show up on the same items the adapter
 * displays. onItemClick records mPos and sets isInitBg. The orientation listener rotates the item
 * at mPos. The seek bar listener skips one change after a press and otherwise reports progress
 * minus 180. dispose frees the adapter's bitmaps and empties the shared list.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;

/**
 * Bar for choosing a gradient background.
 */
public class GradientBarView extends FrameLayout implements
		AdapterView.OnItemClickListener {
	
	/** The tool view. */
	private WBHorizontalListView toolView;
	
	/** The m context. */
	private Context mContext;
	private GradientAdapter adapter;
	private GradientManager gradientManager;

	/** gradient rotate & flip. */
	private ImageView rotate_gradient;
	/**
	 * Position of the last pressed item, 0 until a press; the orientation listener rotates this
	 * item.
	 */
	private int mPos = 0;

	/** The listener. */
	private OnGradientBgChangedListener mListener;
	/**
	 * Close view; clicks are forwarded to onGradientBackOnClick.
	 */
	View vScrollclose;

	/**
	 * The Interface OnGradientBgChangedListener.
	 */
	public interface OnGradientBgChangedListener {
		/**
		 * Called after the orientation button rotates the item at mPos.
		 */
		abstract void onGradientResourceChanged(WBRes data);

		/**
		 * Receives the seek bar progress shifted by -180.
		 */
		abstract void onGradientSeekbarChanged(float value);
		
		/**
		 * Called when a list item is pressed, after its orientation has been reset.
		 */
		abstract void onGradientResourceChangedByPressItem(WBRes data);

		public abstract void onGradientBackOnClick();

	}

	/**
	 * Instantiates a new gradient bar view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public GradientBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.collage_view_selector_gradient,
				this, true);
		gradientManager = new GradientManager(getContext());
		toolView = (WBHorizontalListView) findViewById(R.id.horizontalGradientListView);
		// The adapter receives the manager's list itself, so both refer to the same GradientRes
		// objects.
		adapter = new GradientAdapter(context, gradientManager.getList());
		toolView.setAdapter(adapter);
		toolView.setOnItemClickListener(this);

		vScrollclose = findViewById(R.id.vScrollclose);
		vScrollclose.setOnClickListener(new GradientBackClickListener());
	}

	/**
	 * Dispose.
	 */
	public void dispose() {
		// After dispose the adapter is null, and onItemClick returns at once.
		if(adapter != null)
		adapter.clearAll();
		adapter = null;
	}

	/**
	 * Sets the on gradient background changed listener.
	 * 
	 * @param listener
	 *            the new listener
	 */
	public void setOnGradientBgChangedListener(OnGradientBgChangedListener listener) {
		this.mListener = listener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapter == null) {
			return;
		}
		WBRes res = adapter.getItem(position);
		mPos = position;
		if (res != null) {
			GradientRes gradientRs = (GradientRes) res;
			// Restores the starting orientation recorded by GradientManager, which undoes earlier
			// presses of the orientation button.
			gradientRs.setOrientation(gradientRs.getOriginalOriention());
			if (mListener != null) {
				// Set before the callback so that one seek bar change caused while the press is
				// handled is ignored. It is set only when a listener is present.
				isInitBg = true;
				mListener.onGradientResourceChangedByPressItem(res);
			}
		}

	}

	/**
	 * Shared with GradientSeekBarListener; true means the next progress change is skipped.
	 */
	private boolean isInitBg = false;

	/**
	 * Reports seek bar changes as an offset from 180, skipping the first
	 * change after an item was pressed.
	 */
	class GradientSeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (mListener == null) {
				return;
			}
			if (isInitBg) {
				isInitBg = false;
				return;
			}
			// Example: progress 200 reports 20, and progress 0 reports -180.
			mListener.onGradientSeekbarChanged(progress - 180);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Turns the selected gradient's orientation one step further.
	 */
	class GradientOrientationClickListener implements View.OnClickListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// A manager created here builds new GradientRes objects, which the adapter's shared
			// list does not contain.
			if (gradientManager == null) {
				gradientManager = new GradientManager(mContext);
			}
			WBRes res = gradientManager.getRes(mPos);
			if (res != null) {
				GradientRes gRes = (GradientRes) res;
				GradientDrawable.Orientation oldOriention = gRes.getOriention();
				
				GradientDrawable.Orientation neworientation = oldOriention;
				// Each press moves one step around an eight-step cycle: TR_BL, TOP_BOTTOM, TL_BR,
				// LEFT_RIGHT, BL_TR, BOTTOM_TOP, BR_TL, RIGHT_LEFT, and back to TR_BL. For
				// example, three presses from LEFT_RIGHT end at BR_TL. Any other value is left as
				// it is.
				if (oldOriention == GradientDrawable.Orientation.TR_BL) {
					neworientation=GradientDrawable.Orientation.TOP_BOTTOM;
				} else if (oldOriention == GradientDrawable.Orientation.TOP_BOTTOM) {
					neworientation=GradientDrawable.Orientation.TL_BR;
				} else if (oldOriention == GradientDrawable.Orientation.TL_BR) {
					neworientation=GradientDrawable.Orientation.LEFT_RIGHT;
				} else if (oldOriention == GradientDrawable.Orientation.LEFT_RIGHT) {
					neworientation=GradientDrawable.Orientation.BL_TR;
				} else if (oldOriention == GradientDrawable.Orientation.BL_TR) {
					neworientation=GradientDrawable.Orientation.BOTTOM_TOP;
				} else if (oldOriention == GradientDrawable.Orientation.BOTTOM_TOP) {
					neworientation=GradientDrawable.Orientation.BR_TL;
				} else if (oldOriention == GradientDrawable.Orientation.BR_TL) {
					neworientation=GradientDrawable.Orientation.RIGHT_LEFT;
				} else if (oldOriention == GradientDrawable.Orientation.RIGHT_LEFT) {
					neworientation=GradientDrawable.Orientation.TR_BL;
				}
				// The change is made on the shared object, so the item the adapter shows changes
				// as well.
				gRes.setOrientation(neworientation);
				if (mListener != null) {
					mListener.onGradientResourceChanged(res);
				}
			}
		}
	}
	/**
	 * Forwards a click on the close view to the listener, if one is set.
	 */
	class GradientBackClickListener implements View.OnClickListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onGradientBackOnClick();
			}
		}
	}

}
