/*
 * Shows a disclaimer text on a fixed white background. The constructor inflates the layout,
 * applies an optional font from the styled attributes and recycles them; setViewModel later puts
 * the text in.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import app.marketing.model.MessageId;

import perf.tasks.FontLoader;

import androidx.core.content.ContextCompat;

public class MarketingDisclaimerView extends FrameLayout {


    public final TextView messageView;

    public MarketingDisclaimerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingDisclaimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_disclaimer_view, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.mm_white));
        messageView = (TextView) findViewById(R.id.message_details_disclaimer);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.VALUES, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);
        // Index 4 is read as a font resource id. Because the fallback is -1, a present value that
        // is not a resource also leaves the layout's typeface.
        if (attributes.hasValue(4)) {
            int fontResId = attributes.getResourceId(4, -1);
            if (fontResId != -1) {
                Typeface typeface = FontLoader.load(fontResId, context);
                messageView.setTypeface(typeface);
            }
        }

        // Recycled after the last read; the TypedArray must not be used after this.
        attributes.recycle();
    }

    public void setViewModel(MessageId messageViewModel) {
        // Shows the MessageId's wrapped value; a null view model throws NullPointerException.
        messageView.setText(messageViewModel.value);
    }


}
