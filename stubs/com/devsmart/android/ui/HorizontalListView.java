/*
 * Stand-in for com.devsmart.android.ui.HorizontalListView (devsmart horizontal list), which no
 * registry here serves. Written from the app's calls: an AdapterView that lays items out left to
 * right, scrolls and flings sideways, and reports taps to its OnItemClickListener.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** Adapter position of the first child on screen. */
    private int mFirstPosition = 0;
    /** Left edge of the first child, relative to this view (0 or less). */
    private int mFirstLeft = 0;
    /** Scroll position already laid out, and the one asked for. */
    private int mCurrentX = 0;
    private int mNextX = 0;
    /** Largest scroll position; unknown until the last item has been laid out. */
    private int mMaxX = Integer.MAX_VALUE;
    private boolean mDataChanged = false;
    private final List<List<View>> mRecycled = new ArrayList<>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final Rect mHitRect = new Rect();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
            invalidate();
        }
    };

    private final Runnable mRelayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = childIndexAt((int) e.getX(), (int) e.getY());
                if (index >= 0) {
                    int position = mFirstPosition + index;
                    performItemClick(getChildAt(index), position, mAdapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childIndexAt((int) e.getX(), (int) e.getY());
                OnItemLongClickListener listener = getOnItemLongClickListener();
                if (index >= 0 && listener != null) {
                    int position = mFirstPosition + index;
                    listener.onItemLongClick(HorizontalListView.this, getChildAt(index), position,
                            mAdapter.getItemId(position));
                }
            }
        });
    }

    private int childIndexAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(mHitRect);
            if (mHitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reset();
        requestLayout();
    }

    private synchronized void reset() {
        removeAllViewsInLayout();
        mRecycled.clear();
        mFirstPosition = 0;
        mFirstLeft = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at position starts at the left edge, as far as the list allows. */
    @Override
    public void setSelection(int position) {
        // The library's setSelection does nothing. This one scrolls to the item, but only when the
        // item is already on screen; any other position leaves the list where it is.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (mFirstPosition + i == position) {
                x = mCurrentX + getChildAt(i).getLeft();
                scrollTo(x);
                return;
            }
        }
    }

    /** Scrolls smoothly to a horizontal position in pixels. */
    public synchronized void scrollTo(int x) {
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            View child = mAdapter.getView(0, takeRecycled(0), this);
            measureChild(child);
            int h = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            recycle(0, child);
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
        }
        int widthSpec = lp.width > 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int available = getHeight() > 0 ? getHeight() - getPaddingTop() - getPaddingBottom() : 0;
        int heightSpec;
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (available > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(available,
                    lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    private View takeRecycled(int position) {
        int type = mAdapter.getItemViewType(position);
        if (type < 0 || type >= mRecycled.size()) {
            return null;
        }
        List<View> views = mRecycled.get(type);
        return views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    private void recycle(int position, View view) {
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        while (mRecycled.size() <= type) {
            mRecycled.add(new ArrayList<View>());
        }
        mRecycled.get(type).add(view);
    }

    private View obtainChild(int position, int index) {
        View child = mAdapter.getView(position, takeRecycled(position), this);
        measureChild(child);
        addViewInLayout(child, index, child.getLayoutParams(), true);
        return child;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged || changed) {
            // Rebuild from the first position at the same scroll offset.
            mDataChanged = false;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycle(mFirstPosition + i, getChildAt(i));
            }
            removeAllViewsInLayout();
            if (mFirstPosition >= mAdapter.getCount()) {
                mFirstPosition = 0;
                mFirstLeft = 0;
                mCurrentX = 0;
                mNextX = 0;
            }
            mMaxX = Integer.MAX_VALUE;
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX > mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        if (mNextX < 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        int dx = mCurrentX - mNextX;
        mFirstLeft += dx;
        dropHidden();
        fill();
        placeChildren();
        mCurrentX = mNextX;
        if (!mScroller.isFinished()) {
            post(mRelayout);
        }
    }

    private void dropHidden() {
        while (getChildCount() > 0) {
            View first = getChildAt(0);
            int w = first.getMeasuredWidth();
            if (mFirstLeft + w > 0) {
                break;
            }
            mFirstLeft += w;
            recycle(mFirstPosition, first);
            removeViewInLayout(first);
            mFirstPosition++;
        }
        int x = mFirstLeft;
        int keep = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (x >= getWidth() && i > 0) {
                break;
            }
            x += getChildAt(i).getMeasuredWidth();
            keep = i + 1;
        }
        while (getChildCount() > keep) {
            int last = getChildCount() - 1;
            View view = getChildAt(last);
            recycle(mFirstPosition + last, view);
            removeViewInLayout(view);
        }
    }

    private void fill() {
        int count = mAdapter.getCount();
        int right = mFirstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        int next = mFirstPosition + getChildCount();
        while (right < getWidth() && next < count) {
            View child = obtainChild(next, -1);
            right += child.getMeasuredWidth();
            next++;
        }
        while (mFirstLeft > 0 && mFirstPosition > 0) {
            mFirstPosition--;
            View child = obtainChild(mFirstPosition, 0);
            mFirstLeft -= child.getMeasuredWidth();
        }
        if (next >= count) {
            // The last item is in place: the list can scroll no further than its right edge.
            int overshoot = Math.max(0, right - getWidth());
            mMaxX = mNextX + overshoot;
            if (right < getWidth() && mFirstLeft < 0) {
                int back = Math.min(getWidth() - right, -mFirstLeft);
                mFirstLeft += back;
                mNextX -= back;
                mMaxX = mNextX;
            }
        }
    }

    private void placeChildren() {
        int x = mFirstLeft + getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, top, x + w, top + child.getMeasuredHeight());
            x += w;
        }
    }
}
