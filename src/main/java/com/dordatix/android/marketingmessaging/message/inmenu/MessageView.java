/*
 * Renders one marketing message row in a menu with a title, subtitle, icon and a badge for unseen
 * messages. The constructor inflates the layout, sizes the new indicator, and applies the font and
 * badge color from the style. It then uses the theme's selectable background for press feedback.
 * setViewModel fills the views from the message's campaign, and setListener installs the click
 * handler that uses this view.
 */
package com.dordatix.android.marketingmessaging.message.inmenu;

import app.marketing.ResourceIds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import perf.tasks.FontLoader;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MessageClickListener;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.dordatix.R;

import androidx.core.content.ContextCompat;

public class MessageView extends FrameLayout {

    public interface MessageListener {
        void onMessageClicked(MarketingMessage message);
    }

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView newBadgeView;

    /**
     * Set by setListener; message holds the value last passed to setViewModel.
     */
    public MessageListener listener;
    public MarketingMessage message;

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this frame, so the lookups below find its children.
        inflater.inflate(R.layout.mm_message_view, this);

        titleView = findViewById(R.id.marketing_view_title);
        subtitleView = findViewById(R.id.marketing_view_subtitle);
        iconView = findViewById(R.id.marketing_view_icon);
        newBadgeView = findViewById(R.id.marketing_view_is_new);

        // Looked up only so its layout params can be replaced below; it is not kept as a field.
        View isNewView = findViewById(R.id.navigation_header_is_new);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.VALUES,
                defStyleAttr,
                R.style.MarketingMessaging_Widgets_Default);

        // Width of the "new" indicator comes from the style
        final int layoutWidth = typedArray.getLayoutDimension(11, LayoutParams.WRAP_CONTENT);
        // LinearLayout params with full height; the width falls back to wrap content when the
        // style gives none.
        isNewView.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, LayoutParams.MATCH_PARENT));

        // Title and Subtitle
        if (typedArray.hasValue(4)) {
            // A present attribute can still yield -1 when it holds no resource, and then the
            // default typefaces stay.
            final int font = typedArray.getResourceId(4, -1);
            if (font != -1) {
                // One typeface from FontLoader is shared by the title and the subtitle.
                Typeface fontTypeface = FontLoader.load(font, context);
                titleView.setTypeface(fontTypeface);
                subtitleView.setTypeface(fontTypeface);
            }
        }

        // NEW badge
        final int newBadgeColor = typedArray.getResourceId(0, -1);
        if (newBadgeColor != -1) {
            // SRC_IN paints the style's color over the badge image's visible pixels and keeps its
            // shape.
            newBadgeView.setColorFilter(ContextCompat.getColor(context, newBadgeColor), PorterDuff.Mode.SRC_IN);
        }

        typedArray.recycle();

        // Retrieve the selectable item background
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Resolving with true follows references, so resourceId names the drawable used for press
        // feedback.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
        // Each call installs a new click handler built with this view and the code 1.
        setOnClickListener(new MessageClickListener(this, 1));
    }

    public void setViewModel(MarketingMessage message) {
        this.message = message;
        titleView.setText(message.campaign.getTitle());
        subtitleView.setText(message.campaign.getSubtitle());
        // The campaign image URL is passed to Picasso as a string, with gray shown until it loads.
        RequestCreator request = Picasso.get().load(message.campaign.getImageUrl().toString());
        request.placeholder(android.R.color.darker_gray);
        request.into(iconView);
        // INVISIBLE keeps the badge's space, so seen and unseen rows share the same layout.
        newBadgeView.setVisibility(message.seen ? View.INVISIBLE : View.VISIBLE);
    }
}
