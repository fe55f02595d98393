package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.view.ViewSelectorFilter;

/**
 * The free collage's filter list. It lists FilterArtManager's filters from the start, with their
 * asset icons until setSrcBitmap and initData give previews of the photo.
 */
public class LibCollageViewSelectorFilterFreeee extends ViewSelectorFilter {
    /** Hides the list. */
    public static View ivCloseEffect;

    public LibCollageViewSelectorFilterFreeee(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivCloseEffect = findViewById(R.id.iv_close_effect);
        ivCloseEffect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        initData();
    }
}
