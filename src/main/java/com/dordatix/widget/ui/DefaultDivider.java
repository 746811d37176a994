/*
 * A plain View drawn as a horizontal rule, whose background comes from a drawable resource and
 * whose height is forced to a fixed pixel size read from a dimension resource, while the width
 * follows whatever the parent offers. All three constructors funnel into the three-argument one,
 * so initialize runs once however the view is created.
 */
package com.dordatix.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.widget.R;

@SuppressWarnings("unused")
class DefaultDivider extends View
{
    // =============================================================================================
    // Fields
    // =============================================================================================

    private int height;

    // =============================================================================================
    // Constructors
    // =============================================================================================

    public DefaultDivider(Context context)
    {
        this(context, null);
    }

    public DefaultDivider(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultDivider(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context);
    }

    // =============================================================================================
    // Initializers
    // =============================================================================================

    private void initialize(Context context)
    {
        // Resolved once to whole pixels at construction, so onMeasure reuses the stored value
        // instead of reading resources on every pass.
        height = context.getResources().getDimensionPixelSize(R.dimen.wl_default_divider_height);
        setBackgroundResource(R.drawable.wl_default_divider_background);
    }

    // =============================================================================================
    // Overriders
    // =============================================================================================

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's height spec is discarded and replaced by an EXACTLY spec of the stored
        // height, so a layout_height given in XML has no effect here; the width spec passes
        // through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }
}
