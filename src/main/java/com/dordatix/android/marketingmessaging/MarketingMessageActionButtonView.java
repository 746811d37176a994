/*
 * A LinearLayout that inflates a single styled button and forwards a tap on it, together with the
 * current campaign, to a listener. The style comes from the theme attribute or the default widget
 * style. The button shows the campaign's in-app details button title and is hidden when that title
 * is null. The campaign and the listener can be set in either order, because both are checked at
 * click time.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

public class MarketingMessageActionButtonView extends LinearLayout {

    public interface Listener {
        void onMessageDetailRequested(MarketingCampaign campaign);
    }

    private MarketingCampaign campaign;
    private Listener listener;

    private Button actionButton;

    public MarketingMessageActionButtonView(Context context) {
        this(context, null);
    }

    public MarketingMessageActionButtonView(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one used when the view is inflated from XML; it
        // defaults the style to the library's theme attribute.
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingMessageActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.mm_message_action_button_view, this);
        actionButton = findViewById(R.id.message_details_button);
        // The listener is called only when both a campaign and a listener are set; otherwise the
        // tap is ignored.
        actionButton.setOnClickListener(
                v -> {
                    if (campaign != null && listener != null) {
                        listener.onMessageDetailRequested(campaign);
                    }
                }
        );

        // Values come from the XML attributes first, then from the theme's style attribute, and
        // finally from the default widget style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarketingMessagingStyle, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);

        // The color is resolved through its resource id, falling back to the default primary color
        // resource when the attribute is absent.
        int buttonBgColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.MarketingMessagingStyle_mm_primary_color, R.color.mm_primary_color_default));
        ViewCompat.setBackground(actionButton, new ColorDrawable(buttonBgColor));

        // The typeface changes only when the attribute is present and resolves to a real font
        // resource; otherwise the button keeps the font from its layout.
        if (a.hasValue(R.styleable.MarketingMessagingStyle_mm_font_semibold)) {
            int fontResourceID = a.getResourceId(R.styleable.MarketingMessagingStyle_mm_font_semibold, -1);
            if (fontResourceID != -1) {
                Typeface typeface = ResourcesCompat.getFont(context, fontResourceID);
                actionButton.setTypeface(typeface);
            }
        }
        // Recycled only after the last attribute has been read, since a recycled TypedArray must
        // not be used again.
        a.recycle();
    }

    public void setViewModel(MarketingCampaign marketingCampaign) {
        this.campaign = marketingCampaign;
        // marketingCampaign must not be null. The campaign is stored even when the button is
        // hidden, but a hidden button cannot be tapped.
        if (campaign.getInappDetailsButtonTitle() != null) {
            actionButton.setText(campaign.getInappDetailsButtonTitle());
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    public void setOnActionButtonClickListener(Listener listener) {
        this.listener = listener;
    }
}
