/*
 * Draws a gray line and adds a gap between two product rows that sit next to each other in a
 * `RecyclerView`. The gap size comes from a theme style, and the line height and side padding come
 * from dimension resources. `getItemOffsets` and `onDraw` use the same rule: a row is treated only
 * when it and the row at the position before it are both `VIEW_PRODUCT`. The first product after a
 * header therefore gets neither a gap nor a line.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MessageDetailsDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpaceDp;
    private final Paint mPaint;
    private int mHeightDp;
    private int mPaddingDp;

    /**
     * Resolves `mmMarketingMessagingStyle` from the theme to a style resource, then reads
     * `mm_item_divider_size` from it (0 if absent). The `TypedArray` is recycled right after the
     * read.
     */
    MessageDetailsDividerItemDecoration(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.mmMarketingMessagingStyle, typedValue, true);
        int[] attribute = new int[]{R.attr.mm_item_divider_size};
        TypedArray array = theme.obtainStyledAttributes(typedValue.resourceId, attribute);
        // `getDimensionPixelOffset` returns whole pixels, so all three sizes are pixel values
        // despite the `Dp` suffix.
        mSpaceDp = array.getDimensionPixelOffset(0, 0);
        array.recycle();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        mHeightDp = context.getResources().getDimensionPixelOffset(R.dimen.mm_product_view_separator);
        mPaddingDp = context.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding_half);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(position);
            // -1 stands for "no previous row" at position 0; it never equals `VIEW_PRODUCT`, so
            // the first row is never decorated.
            int nextViewType = -1;
            if (position > 0) {
                nextViewType = parent.getAdapter().getItemViewType(position - 1);
            }
            // don't draw line for the header
            if (viewType == MessageDetailsAdapter.VIEW_PRODUCT &&
                    nextViewType == MessageDetailsAdapter.VIEW_PRODUCT) {
                // The line is inset by `mPaddingDp` on both sides and drawn above the child's top,
                // in the gap that `getItemOffsets` opens.
                c.drawRect(view.getLeft() + mPaddingDp, view.getTop() - (mHeightDp / 2), view.getRight() - mPaddingDp, view.getTop() - mHeightDp, mPaint);
            }
        }
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        int nextViewType = -1;
        if (position > 0) {
            nextViewType = parent.getAdapter().getItemViewType(position - 1);
        }
        // don't add item offset for the header
        if (viewType == MessageDetailsAdapter.VIEW_PRODUCT &&
                nextViewType == MessageDetailsAdapter.VIEW_PRODUCT) {
            // Only half the themed size is added above the row; for example, a size of 16px gives
            // an 8px gap between two consecutive products.
            outRect.set(0, mSpaceDp / 2, 0, 0);
        } else {
            // Rows that fail the rule get a zero offset, which also clears any values left in the
            // reused `Rect`.
            outRect.setEmpty();
        }
    }
}
