/*
 * Draws a gray bar between consecutive product rows (view type 1) of MessageDetailsAdapter. The
 * constructor reads the divider size from the theme's marketing style and two dimensions from
 * resources. getItemOffsets reserves space above each product row that follows another product
 * row, and onDraw paints the bar above that same row. Any other pair of neighbours gets no offset
 * and no bar.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.dordatix.R;

public final class ProductDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final int dividerSize;
    public final int separatorHeight;
    public final int horizontalPadding;

    public ProductDividerItemDecoration(final MessageDetailsActivity activity) {
        final Resources.Theme currentTheme = activity.getTheme();
        final TypedValue marketingStyleResource = new TypedValue();
        // Resolves the style attribute to a style resource id, from which mm_item_divider_size is
        // then read.
        currentTheme.resolveAttribute(R.attr.mmMarketingMessagingStyle, marketingStyleResource, true);

        final int[] attrs = {R.attr.mm_item_divider_size};
        final TypedArray styledAttributes = currentTheme.obtainStyledAttributes(marketingStyleResource.resourceId, attrs);
        // Falls back to 0 px when the style does not set the size; the TypedArray is recycled
        // right after reading.
        dividerSize = styledAttributes.getDimensionPixelOffset(0, 0);
        styledAttributes.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);

        // The bar's height comes from this separator dimension, not from dividerSize, so the drawn
        // bar and the reserved offset can differ.
        separatorHeight = activity.getResources().getDimensionPixelOffset(R.dimen.mm_product_view_separator);
        horizontalPadding = activity.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding_half);
    }


    // View type 1 is the product item of MessageDetailsAdapter
    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int viewType = parent.getAdapter().getItemViewType(position);
        // Position 0 has no predecessor and gets -1, which never equals 1, so the first row never
        // gets a divider.
        final int prevViewType = position >= 1 ? parent.getAdapter().getItemViewType(position - 1) : -1;

        if (viewType == 1 && prevViewType == 1) {
            // Only half the divider size is reserved, as a top offset; e.g. a size of 16 px gives
            // 8 px above the row.
            outRect.set(0, dividerSize / 2, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // Applies the same product-after-product rule as getItemOffsets to each attached child.
        for (int child = 0; child < parent.getChildCount(); child++) {
            final View view = parent.getChildAt(child);
            final int position = parent.getChildAdapterPosition(view);
            final int viewType = parent.getAdapter().getItemViewType(position);
            final int prevViewType = position >= 1 ? parent.getAdapter().getItemViewType(position - 1) : -1;

            if (viewType == 1 && prevViewType == 1) {
                // The bar is inset by horizontalPadding on both sides of the row.
                final int left = view.getLeft() + horizontalPadding;
                final int right = view.getRight() - horizontalPadding;
                // The bar's vertical edges lie separatorHeight/2 and separatorHeight above the
                // row's top; e.g. a top of 200 and a separatorHeight of 10 give 195 and 190.
                final int bottom = view.getTop() - separatorHeight / 2;
                final int top = view.getTop() - separatorHeight;
                c.drawRect(left, bottom, right, top, paint);
            }
        }
    }
}
