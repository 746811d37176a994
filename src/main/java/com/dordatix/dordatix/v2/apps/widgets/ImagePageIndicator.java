/*
 * A page indicator that draws one tinted vector drawable per entry of drawables, centred
 * horizontally: white for the current page and translucent white for the others. The dot size
 * comes from the style when defStyle is non-zero, is then overridden by the view's own attribute
 * and falls back to a dimension resource. Nothing is drawn without a pager, pages and drawables.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dordatix.dordatix.R;
import com.wnafee.vector.compat.VectorDrawable;

public class ImagePageIndicator extends ViewPageIndicator {

    protected float dotSize;

    /**
     * The number of dots drawn comes from this array's length, while the centring uses the page
     * count.
     */
    protected VectorDrawable[] drawables;

    public ImagePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Load defaults from resources
        if (isInEditMode()) return;

        final float defaultDotSize = getResources().getDimension(R.dimen.default_vector_indicator_size);

        // The style is read only when one is given; its value becomes the fallback for the view
        // attribute below.
        if(defStyle != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImagePageIndicator, defStyle, 0);

            dotSize = a.getDimension(0, defaultDotSize);
            a.recycle();
        }

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImagePageIndicator);

        // Here the view's attribute wins. Its fallback is the styled size when defStyle is
        // non-zero, otherwise the resource default.
        dotSize = a.getDimension(0, defStyle != 0 ? dotSize : defaultDotSize);

        a.recycle();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.applyCurrentItem(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null)
            return; //Nothing to draw

        final int count = viewPager.getAdapter().getCount();

        if (count <= 0)
            return;

        if (drawables == null || drawables.length <= 0)
            return; //Nothing to draw

        // An out-of-range current item is moved to the last page, and this pass draws nothing.
        if (currentItem >= count) {
            setCurrentItem(count - 1);
            return; //We need another view
        }

        // Dot origins are 4/3 of the dot size apart: 30 px dots sit 40 px apart, leaving a 10 px
        // gap.
        final float xValue = dotSize * 4.0f / 3f;
        // With width 300, 3 pages and a 30 px dot: 150 - (80 + 30)/2 = 95.
        float startPosX = (getWidth() / 2f) - (((count - 1) * xValue + dotSize) / 2f);
        for (int iLoop = 0; iLoop < drawables.length; iLoop++) {
            float dX = startPosX + (iLoop * xValue);

            // Each dot is a square of dotSize at the top edge of the view, truncated to whole
            // pixels.
            drawables[iLoop].setBounds((int) dX, 0, (int) ((dX + dotSize)), (int) ((0 + dotSize)));
            // The other pages use alpha 100 out of 255 over white.
            drawables[iLoop].setTintList(ColorStateList.valueOf(( iLoop == currentItem ? Color.WHITE : Color.argb(100, 255, 255, 255))));
            drawables[iLoop].draw(canvas);
        }
    }
}
