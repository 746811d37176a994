/*
 * View that follows the current page of a RecyclerViewPager so that a subclass such as
 * CirclePageIndicator can draw it. setRecyclerViewPager registers this view as page-changed
 * listener and also adds a scroll listener. Both paths store the new position in currentItem and
 * invalidate, so the view is drawn again. setCurrentItem works the other way: it scrolls the pager
 * and updates currentItem.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class RecyclerViewPageIndicator extends View implements RecyclerViewPager.OnPageChangedListener {

    /**
     * Zero until the pager reports a page or setCurrentItem is called.
     */
    protected int currentItem;
    private OnPageChangedListener pageChangedListener = null;

    public interface OnPageChangedListener {
    }

    protected RecyclerViewPager pager;

    private OnRecyclerViewScrollListener scrollListener = new OnRecyclerViewScrollListener(this);

    public RecyclerViewPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Throws when no pager is set; currentItem changes at once, before the smooth scroll has
     * finished.
     */
    public void setCurrentItem(int item) {
        if (this.pager == null) {
            throw new IllegalStateException("No recyclerviewpager");
        }

        pager.smoothScrollToPosition(item);
        currentItem = item;
        invalidate();
    }

    public void setRecyclerViewPager(RecyclerViewPager view) {
        // The same pager returns early without registering the listeners again; so does null while
        // no pager is set.
        if (this.pager == view) {
            return;
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangedListener(this);
            this.pager.removeOnScrollListener(scrollListener);
        }
        // The old pager's listeners are removed before this check, so a pager without an adapter
        // leaves the old pager stored but no longer listened to.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("recyclerviewpager does not have an adapter");
        }
        this.pager = view;
        this.pager.addOnPageChangedListener(this);
        this.pager.addOnScrollListener(scrollListener);
        invalidate();
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        currentItem = newPosition;
        invalidate();
    }

    public void setListener(OnPageChangedListener itemView) {
        this.pageChangedListener = itemView;
    }

    static class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private RecyclerViewPageIndicator indicator;

        public OnRecyclerViewScrollListener(RecyclerViewPageIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView instanceof com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager) {
                // just look for page changed
                RecyclerViewPager viewPager = (RecyclerViewPager) recyclerView;
                // Runs on every scroll state change and reports a change only when the pager's
                // position differs from currentItem, so a page already stored through
                // OnPageChanged is not reported twice.
                int scrollToPage = viewPager.getCurrentPosition();
                int prePage = indicator.currentItem;
                if (prePage != scrollToPage) {
                    indicator.OnPageChanged(prePage, scrollToPage);
                }
            }
        }
    }
}
