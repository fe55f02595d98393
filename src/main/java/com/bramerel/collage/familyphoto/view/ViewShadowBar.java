/*
 * A shadow settings bar with two seek bars, color and strength, that reports changes to one
 * listener with a code of 1 for color and 2 for strength. The setters and reset move the bars and
 * store the values in fields. Reports are gated by seekbarTouched, which becomes true on the first
 * touch of either bar and is never cleared here, so progress changes before any touch, including
 * programmatic ones, are not reported, while later ones are.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bramerel.collage.familyphoto.R;

public class ViewShadowBar extends RelativeLayout {
    static String TAG = "ViewShadowBarView";
    /**
     * Only logs when the resize area is clicked; having a listener also makes that area take the
     * click.
     */
    class ResizeLayoutClickListener implements OnClickListener {

        public ResizeLayoutClickListener() {}
        @Override
        public void onClick(View v) {
            Log.v(TAG, "resize_function_layout");
        }
    }
    public ViewShadowBar(Context context) {
        super(context);
        init(context);
    }
    public ViewShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_shadow_bar, this, true);
        resize_function_layout = (View) findViewById( R.id.layout_resize );
        resize_function_layout.setOnClickListener( new ResizeLayoutClickListener() );

        seekBarShadowColor = (SeekBar) findViewById(R.id.seekbarcolor);
        seekBarShadowColor.setOnSeekBarChangeListener(new ShadowSeekBarChangeListener());
        seekBarShadowValue = (SeekBar) findViewById(R.id.seekbarvalue);
        seekBarShadowValue.setOnSeekBarChangeListener(new ShadowSeekBarChangeListener());

    }
    /**
     * Restores the defaults the fields start with: color 0, strength 10.
     */
    public void reset() {
        shadowcolor = 0;
        seekBarShadowColor.setProgress(shadowcolor);
        shadowvalue = 10;
        seekBarShadowValue.setProgress(shadowvalue);
    }
    /**
     * Only the strength bar is enabled or disabled; the color bar stays as it is.
     */
    public void setEnable(Boolean enable){
        seekBarShadowValue.setEnabled(enable);
    }
    public void setOnSeekBarChangeListener( OnShadowSeekBarChangeListener listener ) {
        mListener = listener;
    }

    public void setShadowValue(int value) {
        shadowvalue = value;
        seekBarShadowValue.setProgress(shadowvalue);
    }
    public void setShadowColorValue(int value) {
        shadowcolor = value;
        seekBarShadowColor.setProgress(shadowcolor);
    }

    class ShadowSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        public ShadowSeekBarChangeListener()
        {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Both conditions are needed: without a listener there is nowhere to report, and
            // before the first touch changes come only from code.
            if ( mListener != null && seekbarTouched )
            {
                if (seekBar == seekBarShadowColor)
                {
                    // The listener is told before the field is updated, so during the callback
                    // shadowcolor still holds the old value.
                    mListener.progressChanged(1,progress);
                    shadowcolor = progress;
                }
                else if (seekBar == seekBarShadowValue)
                {
                    mListener.progressChanged(2,progress);
                    shadowvalue = progress;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set on a touch of either bar, so touching one also lets later changes of the other
            // be reported.
            seekbarTouched = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }
    public interface OnShadowSeekBarChangeListener  {
        public void progressChanged(int what, int progress);
    }

    public OnShadowSeekBarChangeListener mListener;
    private boolean seekbarTouched = false;
    private View resize_function_layout;
    int mode = 1;
    int shadowcolor = 0;
    int shadowvalue = 10;
    private SeekBar seekBarShadowColor;
    private SeekBar seekBarShadowValue;
}
