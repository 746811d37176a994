/*
 * A layout manager that asks RecyclerView to lay out extra space beyond the visible area, passing
 * the vertical speed on to DordatixLinearLayoutManager.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.libraries.base_gui.helpers.DordatixLinearLayoutManager;

public class PreCachingLinearLayoutManager extends DordatixLinearLayoutManager {

    private int extraLayoutSpace = -1;

    public PreCachingLinearLayoutManager(Context context, Speed verticalSpeed, int extraLayoutSpace) {
        super(context, verticalSpeed);
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        // Constructor values of zero or less fall back to 600; the initial -1 exists only until
        // the constructor overwrites it.
        return 600;
    }
}
