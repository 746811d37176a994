/*
 * Tracks which page of an attached ViewPager is selected. The view registers itself as the pager's
 * page change listener, records the selected position in currentItem, forwards it to an optional
 * OnPageChangedListener and invalidates itself. Pages can also be requested from this side through
 * setCurrentItem, which needs setViewPager to have been called first.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Simple {@link View} which shows a set of indicators to denote the position the user is in a {@link
 * ViewPager}.
 */
public class ViewPageIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnPageChangedListener {

        void onPageChanged(int page);

    }

    protected ViewPager viewPager;

    /**
     * Holds -1 until a page is selected or requested. It is protected so subclasses can read it.
     */
    protected int currentItem = -1;

    private OnPageChangedListener listener = null;

    public ViewPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        applyCurrentItem(position);
    }

    /**
     * Throws IllegalStateException when no pager is attached. The pager scrolls, smoothly, only
     * when the position differs, but the view is invalidated either way. postInvalidate can be
     * called from any thread.
     */
    public final void applyCurrentItem(final int position) {
        if (viewPager == null) {
            throw new IllegalStateException("No viewpager");
        } else {
            if (currentItem != position) {
                viewPager.setCurrentItem(position, true);
                currentItem = position;
            }
            postInvalidate();
        }
    }

    /**
     * Passing the already attached pager does nothing. Otherwise this view stops listening to the
     * previous pager before checking that the new one has an adapter, and a null pager throws at
     * getAdapter.
     */
    public void setViewPager(final ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException(
                    "recyclerviewpager does not have an adapter");
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only page selection is reported. Scroll and scroll-state callbacks are ignored.
     */
    @Override
    public final void onPageSelected(int position) {
        currentItem = position;
        if (listener != null) {
            listener.onPageChanged(position);
        }
        invalidate();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    public void setListener(final OnPageChangedListener listener) {
        this.listener = listener;
    }
}
