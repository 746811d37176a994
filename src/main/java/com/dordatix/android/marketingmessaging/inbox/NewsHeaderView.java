/*
 * Builds a header around one title TextView from its inflated layout. The constructor reads the
 * styled attributes once and applies font, colour, text size and start margin from them, each with
 * a fixed fallback. It then sets a fixed top margin and recycles the attributes.
 */
package com.dordatix.android.marketingmessaging.inbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import perf.tasks.FontLoader;

public class NewsHeaderView extends FrameLayout {

    public NewsHeaderView(Context context, AttributeSet attrs) {
        // The theme's mmMarketingMessagingStyle becomes the default style attribute, so XML
        // without a style still gets themed values.
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public NewsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_news_header_view, this);
        TextView title = (TextView) findViewById(R.id.textView);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.VALUES, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The font changes only when index 4 holds a resource id; otherwise the layout's typeface
        // stays.
        if (attributes.hasValue(4)) {
            int fontResId = attributes.getResourceId(4, -1);
            if (fontResId != -1) {
                Typeface typeface = FontLoader.load(fontResId, context);
                title.setTypeface(typeface);
            }
        }
        int titleColor = attributes.getColor(8,
                getResources().getColor(android.R.color.darker_gray));
        title.setTextColor(titleColor);

        // getDimension already returns pixels, hence COMPLEX_UNIT_PX below; the 16sp fallback is
        // converted too, e.g. 32px at a scaled density of 2.
        float mainTitleSize = attributes.getDimension(9,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 16F, metrics));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTitleSize);

        int startMargin = attributes
                .getDimensionPixelOffset(11,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24F, metrics));
        // Not read from attributes: always 10dp, e.g. 20px at density 2.
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, metrics);

        // The title's params must be FrameLayout.LayoutParams, or this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (LayoutParams) title.getLayoutParams();
        params.setMargins(startMargin, topMargin, 0, 0);
        title.setLayoutParams(params);
        title.requestLayout();
        attributes.recycle();
    }

}
