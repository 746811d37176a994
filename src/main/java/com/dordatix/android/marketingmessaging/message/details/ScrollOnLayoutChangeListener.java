/*
 * Keeps the activity's list in step with the checkout view whenever the observed view's layout
 * changes while checkout is fully opaque.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import com.dordatix.dordatix.R;

public final class ScrollOnLayoutChangeListener implements android.view.View.OnLayoutChangeListener {

    public final MessageDetailsActivity activity;

    public ScrollOnLayoutChangeListener(final MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Only while the checkout view is fully shown: keep the list content above it
        if (activity.checkoutView.getAlpha() == 1.0f) {
            // Scrolls by the distance the top edge moved; e.g. oldTop 500 and top 420 scroll the
            // list down by 80 px.
            activity.recyclerView.smoothScrollBy(0, oldTop - top);
            final int defaultMargin = activity.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding);
            // The bottom padding is the checkout height plus the default margin, so the last rows
            // can scroll clear of the checkout view.
            final int height = activity.checkoutView.getHeight() + defaultMargin;
            activity.recyclerView.setPadding(0, 0, 0, height);
        }
    }

}
