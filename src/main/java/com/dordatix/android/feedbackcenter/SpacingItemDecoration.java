/*
 * Gives each RecyclerView item left and right offsets of twice the spacing, and a bottom gap of
 * one spacing on every item except the last.
 */
package com.dordatix.android.feedbackcenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	public final int spacing;

	public SpacingItemDecoration(int spacing) {
        super();
		this.spacing = spacing;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, a spacing of 8 gives 16 on both sides.
        outRect.right = outRect.left = (this.spacing * 2);

        // no bottom spacing after the last item
        if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() - 1)) {
            // With 5 items, positions 0 to 3 get this gap and position 4 does not.
            outRect.bottom = this.spacing;
        }

    }
}
