/*
 * Shows a campaign's in-shop button, tinting its text rather than its background. The constructor
 * inflates the layout, hands the button an InShopButtonClickListener that holds this view, and
 * applies text colour and font from attributes. setViewModel binds the campaign and shows the
 * button only when there is a shop title; the stored listener is read at tap time.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import perf.tasks.FontLoader;

import androidx.core.content.ContextCompat;

public class MarketingMessageInShopActionButtonView extends LinearLayout {

    public final Button actionButton;
    /**
     * Null until setViewModel; taps are ignored while it is null.
     */
    public MarketingCampaign campaign;
    public OnInShopActionButtonClickListener clickListener;

    public MarketingMessageInShopActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingMessageInShopActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_message_in_shop_action_button_view, this);

        actionButton = (Button) findViewById(R.id.message_details_button);
        actionButton.setOnClickListener(new InShopButtonClickListener(this));
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.VALUES, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);

        // Text colour comes from index 13 if it holds a resource id, else from index 12, else from
        // R.color.mm_primary_color_default. For example, a style that sets only index 12 gets that
        // colour.
        int textColor = attributes.getResourceId(13, -1);
        if (textColor == -1) {
            textColor = attributes
                    .getResourceId(12,
                            R.color.mm_primary_color_default);

        }
        // The chosen value is a colour resource id and is turned into a colour int only here.
        actionButton.setTextColor(ContextCompat.getColor(context, textColor));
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

        // Hidden when there is no shop title.
        if (campaign.getInappDetailsButtonTitleWhenShop() != null) {
            actionButton.setText(campaign.getInappDetailsButtonTitleWhenShop());
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }


    public void setOnActionButtonClickListener (OnInShopActionButtonClickListener listener) {
        clickListener = listener;
    }

    /**
     * Empty marker type; InShopButtonClickListener casts it to InShopActionButtonClickListener.
     */
    public interface OnInShopActionButtonClickListener {
    }
}
