/*
 * Draws a centred row of dots for a ViewPager's pages and keeps the filled dot on the current
 * page. Binding registers this view as the pager's page-change listener: onPageSelected updates
 * mCurrentPage and redraws, and all three callbacks are passed on to the listener given to
 * setOnPageChangeListener, so callers can listen here and not on the pager. setViewPager must run
 * before setCurrentItem, which throws otherwise.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.collage.familyphoto.R;

/**
 * One dot per page of a ViewPager, the current page's dot filled in the selector colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 3 dp in pixels, and the spacing in onDraw derives from it.
        mRadius = ScreenInfoUtil.dip2px(context, 3);
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(Color.LTGRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(context.getResources().getColor(R.color.selectorColor));
    }

    private int pageCount() {
        // Without a pager or an adapter there are no pages, so onDraw draws nothing.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // A single page shows no dot at all.
        if (count <= 1) {
            return;
        }
        // Centres sit three radii apart, leaving one radius of space between dots. Example: radius
        // 6 px and 4 pages give gap 18 and total 54, so on a 200 px wide view the first centre is
        // at 73 and the last at 127.
        float gap = mRadius * 3;
        float total = gap * (count - 1);
        float startX = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing; a different one is first detached, so only
        // one pager reports to this view.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // mCurrentPage is set here as well as in onPageSelected, so the dot follows the requested
        // item at once.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
