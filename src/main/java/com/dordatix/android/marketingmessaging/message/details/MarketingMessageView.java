/*
 * Renders a message's image, title, subtitle and body from its campaign. The constructor inflates
 * the layout on a white background and applies up to three fonts from the styled attributes in a
 * fixed order. setViewModel then copies the campaign's texts in, loads the image with Picasso when
 * a URL exists, and hides the subtitle when it has none.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.dordatix.R;

import app.marketing.ResourceIds;

import com.squareup.picasso.Picasso;

import perf.tasks.FontLoader;

import androidx.core.content.ContextCompat;

public class MarketingMessageView extends ConstraintLayout {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView bodyView;

    public MarketingMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_complete_message_view, this);
        // The white background is fixed here, not taken from the style.
        setBackgroundColor(ContextCompat.getColor(context, R.color.mm_white));

        imageView = (ImageView) findViewById(R.id.message_details_image);
        titleView = (TextView) findViewById(R.id.message_details_title);
        subtitleView = (TextView) findViewById(R.id.message_details_subtitle);
        bodyView = (TextView) findViewById(R.id.message_details_body);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.VALUES, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);
        // Fonts are applied in the order 5, 6, 4, so the last present one wins for the subtitle.
        // With all three set it ends up with font 4; with only 5 and 6 it gets font 6.
        if (attributes.hasValue(5)) {
            int fontResId = attributes.getResourceId(5, -1);
            if (fontResId != -1) {
                Typeface typeface = FontLoader.load(fontResId, context);
                titleView.setTypeface(typeface);
                subtitleView.setTypeface(typeface);
            }
        }
        if (attributes.hasValue(6)) {
            int fontResId = attributes.getResourceId(6, -1);
            if (fontResId != -1) {
                subtitleView.setTypeface(FontLoader.load(fontResId, context));
            }
        }
        if (attributes.hasValue(4)) {
            int fontResId = attributes.getResourceId(4, -1);
            if (fontResId != -1) {
                Typeface typeface = FontLoader.load(fontResId, context);
                subtitleView.setTypeface(typeface);
                bodyView.setTypeface(typeface);
            }
        }


        attributes.recycle();
    }

    public void setViewModel(MarketingMessage message) {
        MarketingCampaign campaign = message.campaign;
        // message.campaign must be non-null; every text and the image come from the campaign, not
        // from the message.
        titleView.setText(campaign.getInappDetailsTitle());
        bodyView.setTextIsSelectable(campaign.isInappDetailsAllowBodySelection());
        bodyView.setText(campaign.getInappDetailsBody());
        if (campaign.getInappDetailsImageUrl() != null) {
            // Picasso loads the URL's string form asynchronously into imageView.
            Picasso.get().load(campaign.getInappDetailsImageUrl().toString()).into(imageView);
        }
        // An empty subtitle is treated like a missing one, so no blank TextView takes up space.
        if (campaign.getInappDetailsSubtitle() == null || campaign.getInappDetailsSubtitle().equals("")) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(campaign.getInappDetailsSubtitle());
        }
    }
}
