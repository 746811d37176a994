/*
 * A view that tracks the current page of a RecyclerViewPager and redraws itself whenever that page
 * changes. setRecyclerViewPager attaches this view to the pager in two ways: as a page-change
 * listener, and through a nested scroll listener that reports scroll-state changes. Both paths end
 * in OnPageChanged, which updates currentItem, calls invalidate and forwards the change to an
 * optional outside listener. scrollToItem sets currentItem directly after asking the pager to
 * scroll, so a pager must be attached before it is called.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class RecyclerViewPageIndicator extends View implements RecyclerViewPager.OnPageChangedListener {
	protected RecyclerViewPager pager;
	/**
	 * Index of the page the indicator shows. scrollToItem and OnPageChanged write it, and the
	 * scroll listener compares against it to detect a page change.
	 */
	protected int              currentItem;

	private OnPageChangedListener pageChangedListener = null;
	private OnRecyclerViewScrollListener scrollListener;

	// -----------------------------------------------------------------------------
	// Constructors
	//
	public RecyclerViewPageIndicator(Context context) {
		this(context, null);
	}

	public RecyclerViewPageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initScrollListener();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyleAttr,
						   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initScrollListener();
	}

	private void initScrollListener() {
		// One instance is created per view, so setRecyclerViewPager can later remove exactly the
		// listener it added.
		scrollListener = new OnRecyclerViewScrollListener(this);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
        scrollToItem(item);
	}


    public void scrollToItem(int item) {
        if (pager == null) {
            throw new IllegalStateException("No recyclerviewpager");
        }
        pager.smoothScrollToPosition(item);
        // currentItem is set right after the scroll request rather than when a page-change
        // callback arrives, so the indicator can redraw at the target item without waiting.
        currentItem = item;
        invalidate();
    }

	public void setRecyclerViewPager(RecyclerViewPager view) {
		// Setting the same pager again does nothing. When switching pagers, both listeners are
		// removed from the old pager first, so it no longer drives this view. A pager with no
		// adapter throws before it is stored.
		if (pager != view) {
			if (pager != null) {
				pager.removeOnPageChangedListener(this);
				pager.removeOnScrollListener(scrollListener);
			}
			if (view.getAdapter() == null) {
				throw new IllegalStateException("recyclerviewpager does not have an adapter");
			}
			pager = view;
			pager.addOnPageChangedListener(this);
			pager.addOnScrollListener(scrollListener);
			invalidate();
		}
	}

	// -----------------------------------------------------------------------------
	// Implements RecyclerViewPager.OnPageChangedListener
	//
	@Override
	public void OnPageChanged(int oldPosition, int newPosition) {
		// The new position is stored before the outside listener is told, so a listener that calls
		// getCurrentItem sees the new page.
		currentItem = newPosition;
		if (pageChangedListener != null) {
			pageChangedListener.onPageChanged(oldPosition, newPosition);
		}
		invalidate();
	}

	public interface OnPageChangedListener {
		void onPageChanged(int oldPosition, int newPosition);
	}

	public void setListener(OnPageChangedListener listener){
		pageChangedListener = listener;
	}

    private static class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        private RecyclerViewPageIndicator indicator;

        public OnRecyclerViewScrollListener(RecyclerViewPageIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Only a RecyclerViewPager is checked. On each scroll-state change, a pager position
            // that differs from currentItem is reported as if the pager had sent it. For example,
            // currentItem 2 with pager position 3 calls OnPageChanged(2, 3), which then sets
            // currentItem to 3.
            if (recyclerView instanceof RecyclerViewPager) {
                int position = ((RecyclerViewPager) recyclerView).getCurrentPosition();

                if (indicator.currentItem != position) {
                    indicator.OnPageChanged(indicator.currentItem, position);
                }
            }
        }
    }
}
