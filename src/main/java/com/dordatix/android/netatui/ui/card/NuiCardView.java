/*
 * Builds a Material card from an inflated layout with a top area, icon, title, description, icon
 * button and action button, and styles it from attributes in two passes. The first pass reads text
 * appearances, the icon tint and the action colour through the style chain, with Nui_Card_Light as
 * the default style. The second pass reads content straight from the XML attributes and the theme,
 * ignoring that default style. Content goes through the public setters, so a null value hides the
 * matching view and a later setter call can show it again.
 */
package com.dordatix.android.netatui.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.google.android.material.card.MaterialCardView;
import com.dordatix.dordatix.R;

import app.weather.attrs.WeatherStyleableIds;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

public class NuiCardView extends MaterialCardView {

    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public final FrameLayout topLayout;
    public final ImageView topImageView;
    public final ImageButton iconButton;
    public final Button actionButton;

    public NuiCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NuiCardView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the layout, and get references to inner views
        LayoutInflater.from(context).inflate(R.layout.nui_card_view, this);

        // These lookups must finish before the styling below, because the final fields are used
        // right after; an id missing from nui_card_view leaves its field null.
        this.topLayout = (FrameLayout) this.findViewById(R.id.card_top_layout);
        this.titleView = (TextView) this.findViewById(R.id.card_title_textview);
        this.descriptionView = (TextView) this.findViewById(R.id.card_description_textview);
        this.iconView = (ImageView) this.findViewById(R.id.card_icon_imageview);
        this.topImageView = (ImageView) this.findViewById(R.id.card_top_imageview);
        this.iconButton = (ImageButton) this.findViewById(R.id.card_icon_button);
        this.actionButton = (Button) this.findViewById(R.id.card_action_button);

        // retrieve the used style
        final TypedArray arrayOfCustomStyle = context.obtainStyledAttributes(attrs, WeatherStyleableIds.SIGNAL_ATTRS, defStyleAttr, R.style.Nui_Card_Light);
        @StyleRes final int titleTextAppearance = arrayOfCustomStyle.getResourceId(3, R.style.Nui_DialogMaterial_Title);
        @StyleRes final int messageTextAppearance = arrayOfCustomStyle.getResourceId(2, R.style.Nui_DialogMaterial_Message);
        // The tint is a colour resource id, not a colour; transparent is the fallback when the
        // style sets none, and ContextCompat.getColor turns it into an ARGB value in the two
        // filter calls.
        final int iconTint = arrayOfCustomStyle.getResourceId(1, android.R.color.transparent);

        // apply custom style, the icon button shares the icon tint
        titleView.setTextAppearance(context, titleTextAppearance);
        descriptionView.setTextAppearance(context, messageTextAppearance);
        // SRC_ATOP paints the tint over the drawable's opaque pixels only, so a transparent tint
        // leaves the icon as drawn.
        iconView.setColorFilter(ContextCompat.getColor(context, iconTint), PorterDuff.Mode.SRC_ATOP);
        iconButton.setColorFilter(ContextCompat.getColor(context, iconTint), PorterDuff.Mode.SRC_ATOP);
        // -1 marks an unset colour, so the action button keeps its layout background unless the
        // style supplies one.
        final int primaryActionColor = arrayOfCustomStyle.getResourceId(0, -1);
        // Every read from this array has to come before recycle, which is why the action colour is
        // read just above.
        arrayOfCustomStyle.recycle();

        if (primaryActionColor != -1) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, primaryActionColor));
        }

        // apply default style
        @SuppressLint("ResourceType") final TypedArray defaultTypedArray = context.getTheme().obtainStyledAttributes(attrs, WeatherStyleableIds.SIGNAL_ATTRS, 0, 0);

        // Initialize with potential XML values and use theme default values if not provided
        try {
            // getString returns null when the attribute is absent, so a card declared without a
            // title reaches setTitle(null) and its title view is hidden.
            final String title = defaultTypedArray.getString(7);
            final String description = defaultTypedArray.getString(4);
            // -1 marks a missing drawable reference; it becomes a null Drawable below, which again
            // hides the matching view.
            final int iconId = defaultTypedArray.getResourceId(5, -1);
            final int topImageId = defaultTypedArray.getResourceId(6, -1);

            final Drawable icon = iconId != -1 ? AppCompatResources.getDrawable(context, iconId) : null;
            final Drawable topImage = topImageId != -1 ? AppCompatResources.getDrawable(context, topImageId) : null;

            // fill title
            this.setTitle(title);
            this.setDescription(description);
            this.setIcon(icon);
            this.setTopImage(topImage);
        }  finally {
            // The finally block recycles the array even when loading a drawable throws.
            defaultTypedArray.recycle();
        }
    }

// ==========================================
// Setters

    public void setDescription(final CharSequence description) {
        // A null description hides the view but leaves its old text in place, while an empty
        // string still shows it.
        if (description != null) {
            this.descriptionView.setText(description);
            this.descriptionView.setVisibility(VISIBLE);
        } else {
            this.descriptionView.setVisibility(GONE);
        }
    }

    public void setIcon(final Drawable drawable) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setTitle(final CharSequence title) {
        if (title != null) {
            this.titleView.setText(title);
            this.titleView.setVisibility(VISIBLE);
        } else {
            this.titleView.setVisibility(GONE);
        }
    }

    public void setTopImage(final Drawable drawable) {
        if (drawable != null) {
            topImageView.setImageDrawable(drawable);
            topImageView.setVisibility(VISIBLE);
        } else {
            topImageView.setVisibility(GONE);
        }
    }

    /**
     * Each call adds another child to the top frame without removing earlier ones, so the children
     * are stacked over each other.
     */
    public void setTopView(View view){
        this.topLayout.addView(view);
    }

}
