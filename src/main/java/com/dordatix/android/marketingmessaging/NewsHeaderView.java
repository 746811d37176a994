/*
 * Inflates a header layout into this FrameLayout and styles its text view once, during
 * construction, from the MarketingMessagingStyle attributes: an optional font, a text colour, a
 * text size and a left margin taken from the navigation content offset. Each constructor funnels
 * into the three-argument one, which calls initialize.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Title header view for messages
 */
public class NewsHeaderView extends FrameLayout {

    public NewsHeaderView(Context context) {
        this(context, null);
    }

    public NewsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public NewsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.mm_news_header_view, this);
        TextView textView = findViewById(R.id.textView);
        // Values are resolved from the XML attributes first, then from the style named by the
        // defStyleAttr theme attribute, then from the fallback widget style.
        TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.MarketingMessagingStyle, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        if (styledAttributes.hasValue(R.styleable.MarketingMessagingStyle_mm_font)) {
            // If the attribute is set but is not a resource reference, the -1 fallback is returned
            // and the layout's own typeface is kept.
            int fontResourceId = styledAttributes.getResourceId(R.styleable.MarketingMessagingStyle_mm_font, -1);
            if (fontResourceId != -1) {
                textView.setTypeface(ResourcesCompat.getFont(context, fontResourceId));
            }
        }

        textView.setTextColor(styledAttributes.getColor(R.styleable.MarketingMessagingStyle_mm_header_text_color, getResources().getColor(android.R.color.darker_gray)));
        // getDimension returns pixels, so the size is applied in px; the 16sp fallback becomes,
        // for example, 32px at a scale of 2.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, styledAttributes.getDimension(R.styleable.MarketingMessagingStyle_mm_header_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics)));

        // getDimensionPixelOffset truncates to whole pixels; the 24dp fallback gives 72px at a
        // density of 3.
        int leftMargin = styledAttributes.getDimensionPixelOffset(R.styleable.MarketingMessagingStyle_mm_navigation_content_offset, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics));
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);

        // Margins take effect only because the text view's params are FrameLayout margin params;
        // the right and bottom margins are forced to zero.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.setMargins(leftMargin, topMargin, 0, 0);
        textView.setLayoutParams(params);
        textView.requestLayout();
        styledAttributes.recycle();
    }
}
