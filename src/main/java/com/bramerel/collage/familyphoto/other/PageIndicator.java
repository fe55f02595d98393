/*
 * Contract for a ViewPager page indicator that is itself a page change listener, and can bind to a
 * pager at a starting page.
 */
package com.bramerel.collage.familyphoto.other;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
