package com.dordatix.android.marketingmessaging.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose rows always take the whole width of the list.
 */
public class FullWidthLinearLayoutManager extends LinearLayoutManager {

    public FullWidthLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * LinearLayoutManager does not read the context, so none is needed here.
     */
    public FullWidthLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        final RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp.width == ViewGroup.LayoutParams.MATCH_PARENT && super.checkLayoutParams(lp);
    }
}
