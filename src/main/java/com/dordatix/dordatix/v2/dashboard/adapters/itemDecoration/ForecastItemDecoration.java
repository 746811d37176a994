/*
 * Draws a vertical divider to the right of every visible child of a RecyclerView and reserves room
 * for it. The constructor resolves one theme attribute into the divider drawable and recolors it
 * with a color filter. getItemOffsets adds the divider's intrinsic width as right spacing for each
 * item, and onDrawOver paints the divider into that gap.
 */
package com.dordatix.dordatix.v2.dashboard.adapters.itemDecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ForecastItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{16843284};
    private Drawable divider;

    public ForecastItemDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        this.divider.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        styledAttributes.recycle();
    }

    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts after the child's right margin and follows its horizontal translation: right
            // 300, margin 8, translation 0 and a 2px divider give bounds 308 to 310, spanning the
            // parent's padded height.
            int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            int right = this.divider.getIntrinsicWidth() + left;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
    }
}
