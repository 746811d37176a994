/*
 * Custom ConstraintLayout that shows one marketing message's in-app details: an image, a title, an
 * optional subtitle, a body and an optional disclaimer. Every constructor chains to initialize,
 * which inflates the layout, finds the five child views and applies fonts from styled attributes.
 * setViewModel must be called after that to fill the views from the message's campaign.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;

public class MarketingMessagingView extends ConstraintLayout {

    public MarketingMessagingView(@NonNull Context context) {
        this(context, null);
    }

    public MarketingMessagingView(@NonNull Context context ,@Nullable AttributeSet attrs) {
        // Uses the library's style attribute as the default, so a theme can style this view
        // without attributes in the layout XML.
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MarketingMessagingView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private ImageView imageView;
    private TextView title;
    private TextView subtitle;
    private TextView body;
    private TextView disclaimer;

    /**
     * Reads every value from message.campaign. The subtitle and disclaimer rows are only ever set
     * to GONE here and never set back to VISIBLE.
     */
    public void setViewModel(@NonNull MarketingMessage message) {

        MarketingCampaign campaign = message.campaign;

        body.setTextIsSelectable(campaign.isInappDetailsAllowBodySelection());

        // Picasso loads the image into imageView with no callback. The campaign's URL object is
        // turned into its string form first.
        Picasso.get()
                .load(campaign.getInappDetailsImageUrl().toString())
                .into(imageView, null);

        title.setText(campaign.getInappDetailsTitle());

        // Only an empty subtitle hides its row, while the disclaimer below is hidden when it is
        // null.
        if (campaign.getInappDetailsSubtitle().contentEquals("")) {
            subtitle.setVisibility(GONE);
        }else {
            subtitle.setText(campaign.getInappDetailsSubtitle());
        }

        body.setText(campaign.getInappDetailsBody());
        if (campaign.getInappDetailsDisclaimer() != null) {
            disclaimer.setText(campaign.getInappDetailsDisclaimer());
        }else {
            disclaimer.setVisibility(GONE);
        }
    }

    private void initialize(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.mm_complete_message_view, this);


        setBackgroundColor(ContextCompat.getColor(context, R.color.mm_white));

        imageView = findViewById(R.id.message_details_image);
        title = findViewById(R.id.message_details_title);
        subtitle = findViewById(R.id.message_details_subtitle);
        body = findViewById(R.id.message_details_body);
        disclaimer = findViewById(R.id.message_details_disclaimer);

        // Attribute values are looked up in this order: the explicit attrs, then the theme's
        // defStyleAttr, then the MarketingMessaging_Widgets_Default style.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MarketingMessagingStyle, defStyleAttr, R.style.MarketingMessaging_Widgets_Default);

        // Fonts are applied as bold, then light, then regular, and each later block overrides the
        // earlier ones on the views they share. For example, if all three are set, subtitle ends
        // up with mm_font while title keeps the bold font.
        if (array.hasValue(R.styleable.MarketingMessagingStyle_mm_font_bold)) {
            int fontId = array.getResourceId(R.styleable.MarketingMessagingStyle_mm_font_bold, -1);
            if (fontId != -1) {
                Typeface boldFont = ResourcesCompat.getFont(context, fontId);
                title.setTypeface(boldFont);
                subtitle.setTypeface(boldFont);
            }
        }

        if (array.hasValue(R.styleable.MarketingMessagingStyle_mm_font_light)) {
            int fontId = array.getResourceId(R.styleable.MarketingMessagingStyle_mm_font_light, -1);
            if (fontId != -1) {
                Typeface bookFont = ResourcesCompat.getFont(context, fontId);
                subtitle.setTypeface(bookFont);
            }
        }

        if (array.hasValue(R.styleable.MarketingMessagingStyle_mm_font)) {
            int fontId = array.getResourceId(R.styleable.MarketingMessagingStyle_mm_font, -1);
            if (fontId != -1) {
                Typeface font = ResourcesCompat.getFont(context, fontId);
                subtitle.setTypeface(font);
                body.setTypeface(font);
                disclaimer.setTypeface(font);
            }
        }

        // The TypedArray is given back to the framework for reuse, so no attribute reads may come
        // after this line.
        array.recycle();
    }
}
