/*
 * A vertical LinearLayout that resolves a text colour from its styled attributes once, at
 * construction.
 */
package com.dordatix.android.marketingmessaging.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import androidx.core.content.ContextCompat;

public class CheckoutTotalLinesView extends LinearLayout {

    public final int textColor;

    public CheckoutTotalLinesView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public CheckoutTotalLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.VALUES, defStyleAttr, R
                .style.MarketingMessaging_Widgets_Default);

        // Reads the colour resource at index 1 of ResourceIds.VALUES, falling back to mm_dark_text
        // when it is unset, and resolves it to a colour int. The TypedArray is recycled right
        // after, so it must not be read later.
        textColor = ContextCompat.getColor(context, typedArray.getResourceId(1, R.color
                .mm_dark_text));
        typedArray.recycle();
    }
}
