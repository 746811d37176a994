/*
 * A grid layout manager whose smooth scroll uses a LinearSmoothScroller with an adjustable speed,
 * and which logs failures to start the scroll instead of throwing them.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.library.utils.log.Log;

public class DordatixGridLayoutManager extends GridLayoutManager {
    private float scrollSpeed;

    protected DordatixGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recycler, RecyclerView.State state, final int position) {
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recycler
                                                                                     .getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return DordatixGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // calculateSpeedPerPixel gives milliseconds per pixel; a scrollSpeed of zero or
                // less keeps the scroller's default speed.
                if (scrollSpeed <= 0) {
                    return super.calculateSpeedPerPixel(displayMetrics);
                }
                // Example: scrollSpeed 25 at 400 dpi gives 0.0625 ms per pixel, so 1600 pixels
                // take 100 ms.
                return scrollSpeed / displayMetrics.densityDpi;
            }

        };
        // Errors from setting the target or starting the scroll are logged, and the scroll is
        // skipped.
        try {
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
