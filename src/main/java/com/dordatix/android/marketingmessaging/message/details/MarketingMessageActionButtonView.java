/*
 * Shows a campaign's action button on a rounded shape tinted from the theme. The constructor
 * inflates the layout, hands the button an ActionButtonClickListener that holds this view, then
 * styles the button from attributes. setViewModel binds the campaign and shows or hides the
 * button, and setOnActionButtonClickListener stores the handler that the click listener reads at
 * tap time. A tap does anything only once both campaign and clickListener are set.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import androidx.appcompat.content.res.AppCompatResources;

import perf.tasks.FontLoader;

import androidx.core.content.ContextCompat;

public class MarketingMessageActionButtonView extends LinearLayout {

    public final Button actionButton;
    /**
     * Set by setViewModel; taps are ignored while it is null.
     */
    public MarketingCampaign campaign;
    public OnActionButtonClickListener clickListener;

    public MarketingMessageActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingMessageActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_message_action_button_view, this);

        actionButton = (Button) findViewById(R.id.message_details_button);
        // The listener keeps this view and reads campaign and clickListener only when tapped, so
        // wiring it before they are set is fine.
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.VALUES, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);
        // Index 12 is read as a colour resource id, with R.color.mm_message_view_button_color as
        // fallback, then resolved to a colour int.
        int buttonColor = ContextCompat
                .getColor(context, attributes.getResourceId(12,
                        R.color.mm_message_view_button_color));

        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.mm_shape_rounded_rect);
        if (drawable != null) {
            // SRC_IN keeps the shape's outline and alpha but fills it with buttonColor.
            drawable.setColorFilter(new PorterDuffColorFilter(buttonColor, PorterDuff.Mode.SRC_IN));
        }
        actionButton.setBackground(drawable);


        if (attributes.hasValue(7)) {
            int fontResId = attributes.getResourceId(7, -1);
            if (fontResId != -1) {
                Typeface typeface = FontLoader.load(fontResId, context);
                actionButton.setTypeface(typeface);
            }
        }

        attributes.recycle();
    }


    public void setViewModel(MarketingCampaign campaign) {
        this.campaign = campaign;

        // Without a title the button is hidden.
        if (campaign.getInappDetailsButtonTitle() != null) {
            actionButton.setText(campaign.getInappDetailsButtonTitle());
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }


    public void setOnActionButtonClickListener(OnActionButtonClickListener listener) {
        clickListener = listener;
    }

    /**
     * Empty marker type; ActionButtonClickListener casts it to CampaignActionButtonClickListener.
     */
    public interface OnActionButtonClickListener {
    }
}
