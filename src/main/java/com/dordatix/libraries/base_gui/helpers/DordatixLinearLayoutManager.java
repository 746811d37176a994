/*
 * A horizontal, non-reversed linear layout manager with a chosen smooth-scroll speed and a layout
 * pass that swallows index errors. The Speed passed to the constructor fixes scrollSpeed, which
 * the custom LinearSmoothScroller turns into a time per pixel when smoothScrollToPosition runs.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.library.utils.log.Log;

public class DordatixLinearLayoutManager extends LinearLayoutManager {

    private float scrollSpeed = 0;

    public DordatixLinearLayoutManager(final Context context, Speed speed) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        // The value is milliseconds per inch, so smooth gives 50, twice as slow as the default of
        // 25.
        switch (speed) {
            case smoothLinearLayoutSpeed:
                scrollSpeed = 50.0f;
                break;
            default:
                scrollSpeed = 25.0f;
                break;
        }
    }

    public enum Speed {
        defaultLinearLayoutSpeed, smoothLinearLayoutSpeed
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recycler, RecyclerView.State state, final int position) {
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recycler
                                                                                     .getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this manager's own orientation, so the scroller moves
                // along the horizontal axis toward the target.
                return DordatixLinearLayoutManager.this.computeScrollVectorForPosition(
                        targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: 50 at 320 dpi is 0.15625 ms per pixel, so 640 pixels take 100 ms.
                return scrollSpeed / displayMetrics.densityDpi;
            }
        };

        // Failures to start the scroll are logged, not thrown.
        try {
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // index errors thrown while laying out children are ignored
            return;
        }
    }
}
