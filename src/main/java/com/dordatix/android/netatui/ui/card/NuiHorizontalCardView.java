package com.dordatix.android.netatui.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordatix.dordatix.R;

import java.util.Iterator;
import java.util.List;

import app.weather.attrs.WeatherStyleableIds;
import ui.badge.TextBadgeDrawable;
import ui.badge.CountBadgeDrawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Horizontal card with start icon, title, secondary text, link button and an end slot that shows
 * either a number badge or a tail icon.
 */
public class NuiHorizontalCardView extends MaterialCardView {

    public final ImageView startIconView;
    public final ImageView endIconView;
    public final TextView secondaryTextView;
    public final TextView mainTextView;
    public final Button linkButton;
    public final int numberBackground;
    public final int numberTint;

    /**
     * Constructor
     *
     * @param context The instance of {@link Context}
     * @param attrs The instance of {@link AttributeSet}
     */
    public NuiHorizontalCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     *
     * @param context The instance of {@link Context}
     * @param attrs The instance of {@link AttributeSet}
     * @param defStyleAttr Default style attributes
     */
    public NuiHorizontalCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the layout, and get references to inner views
        LayoutInflater.from(context).inflate(R.layout.nui_horizontal_card_view, this);

        this.mainTextView = findViewById(R.id.card_main_text);
        this.secondaryTextView = findViewById(R.id.card_secondary_text);
        this.linkButton = findViewById(R.id.card_link_text);
        this.startIconView = findViewById(R.id.card_start_icon);
        this.endIconView = findViewById(R.id.card_end_icon);
        final ShapeableImageView actionIconView = findViewById(R.id.card_action_icon);

        // retrieve the used style
        final TypedArray arrayOfCustomStyle = context.obtainStyledAttributes(attrs, WeatherStyleableIds.ROW_ATTRS, defStyleAttr, R.style.Nui_HorizontalCard_Primary);
        // Styled values come from defStyleAttr, then Nui_HorizontalCard_Primary; the array is
        // recycled as soon as all values are read.
        @StyleRes final int titleTextAppearance = arrayOfCustomStyle.getResourceId(4, R.style.Nui_Card_Title);
        @StyleRes final int messageTextAppearance = arrayOfCustomStyle.getResourceId(2, R.style.Nui_Card_Description);
        @StyleRes final int linkTextAppearance = arrayOfCustomStyle.getResourceId(3, R.style.Nui_HorizontalCard_Note_Link);
        // Missing icon and badge colours fall back to transparent; the action icon tint falls back
        // to nui_yellow.
        final int iconTint = arrayOfCustomStyle.getResourceId(0, android.R.color.transparent);
        final int numberTintId = arrayOfCustomStyle.getResourceId(5, android.R.color.transparent);
        final int numberBackgroundId = arrayOfCustomStyle.getResourceId(6, android.R.color.transparent);
        int actionIconTint = arrayOfCustomStyle.getResourceId(1, R.color.nui_yellow);

        // clean up the typed array for re-use later
        arrayOfCustomStyle.recycle();

        // apply custom style
        mainTextView.setTextAppearance(context, titleTextAppearance);
        secondaryTextView.setTextAppearance(context, messageTextAppearance);
        linkButton.setTextAppearance(context, linkTextAppearance);
        startIconView.setColorFilter(ContextCompat.getColor(context, iconTint), PorterDuff.Mode.SRC_ATOP);

        // Badge colours are resolved once and stored; every later setNumber call reuses these
        // stored values.
        numberTint = ContextCompat.getColor(context, numberTintId);
        numberBackground = ContextCompat.getColor(context, numberBackgroundId);
        actionIconTint = ContextCompat.getColor(context, actionIconTint);

        // apply default style
        @SuppressLint("ResourceType") final TypedArray defaultTypedArray = context.getTheme().obtainStyledAttributes(attrs, WeatherStyleableIds.ROW_ATTRS, 0, 0);

        // Initialize with potential XML values and use theme default values if not provided
        try {
            final String title = defaultTypedArray.getString(11);
            final String description = defaultTypedArray.getString(7);
            final int iconId = defaultTypedArray.getResourceId(8, -1);

            // -1 marks that no number was given, so a value of -1 can never be shown as a badge.
            final int number = defaultTypedArray.getInteger(9, -1);

            final int actionButtonId = defaultTypedArray.getResourceId(10, -1);

            final Drawable icon = iconId != -1 ? AppCompatResources.getDrawable(context, iconId) : null;

            Drawable actionButtonIcon = null;
            if (actionButtonId != -1){
                actionButtonIcon = AppCompatResources.getDrawable(context, actionButtonId);
            }

            // fill title
            this.setTitle(title);
            this.setDescription(description);
            this.setIcon(icon);
            // The badge takes priority: when a number is set, the tail icon attribute is loaded
            // but not shown.
            if (number != -1) {
                this.setNumber(number);
            } else {
                this.setTailIcon(actionButtonIcon);
            }
        } finally {
            defaultTypedArray.recycle();
        }
    }


    /**
     * Change the text of the description view with bullet points
     *
     * @param textList list of texts
     */
    public void setDescription(final List<String> textList) {
        // Joins items as bullet lines, e.g. ["A", "B"] gives "• A\n• B"; a null or empty list
        // hides the view.
        final String bullet = "\u2022 ";

        if ((textList != null) && (!textList.isEmpty())) {
            final StringBuilder builder = new StringBuilder();

            final Iterator<String> iterator = textList.iterator();
            if (iterator.hasNext()) {
                for (;;) {
                    builder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    // The separator goes only between items, so the text has no trailing newline
                    // or bullet.
                    builder.append("\n").append(bullet);
                }
            }

            // The first bullet is prefixed here because the loop adds bullets only before the
            // following items.
            this.secondaryTextView.setText(bullet + builder.toString());
            this.secondaryTextView.setVisibility(VISIBLE);
        } else {
            this.secondaryTextView.setVisibility(GONE);
        }
    }

    /**
     * Change the text of the description view
     *
     * @param description The description text
     */
    public void setDescription(final CharSequence description) {
        if (description != null) {
            this.secondaryTextView.setText(description);
            this.secondaryTextView.setVisibility(VISIBLE);
        } else {
            this.secondaryTextView.setVisibility(GONE);
        }
    }

    /**
     * Change the image of the start icon view
     *
     * @param drawable Icon drawable
     */
    public void setIcon(final Drawable drawable) {
        if (drawable != null) {
            this.startIconView.setImageDrawable(drawable);
            this.startIconView.setVisibility(VISIBLE);
        } else {
            this.startIconView.setVisibility(GONE);
        }
    }

    /**
     * Show a number badge in the end icon view
     *
     * @param drawable Number shown in the badge
     */
    public void setNumber(final Integer drawable) {
        if (drawable != null) {
            // Null hides the end icon view; otherwise the badge replaces whatever tail icon was
            // shown.
            final TextBadgeDrawable b = new CountBadgeDrawable(drawable);
            b.setTint(this.numberBackground);
            b.setTextColor(this.numberTint);
            this.setTailIcon(b);
        } else {
            this.endIconView.setVisibility(GONE);
        }
    }

    /**
     * Change the image of the end icon view
     *
     * @param drawable Icon drawable
     */
    public void setTailIcon(final Drawable drawable) {
        if (drawable != null) {
            this.endIconView.setImageDrawable(drawable);
            this.endIconView.setVisibility(VISIBLE);
        } else {
            this.endIconView.setVisibility(GONE);
        }
    }

    /**
     * Change the text of the main title view
     *
     * @param title The title text
     */
    public void setTitle(final CharSequence title) {
        if (title != null) {
            this.mainTextView.setText(title);
            this.mainTextView.setVisibility(VISIBLE);
        } else {
            this.mainTextView.setVisibility(GONE);
        }
    }

    /**
     * Set a drawable at the start of the main title view
     *
     * @param drawable Icon drawable
     */
    public void setTitleIcon(final Drawable drawable) {
        if (drawable != null) {
            // Null leaves any earlier title icon in place; unlike the other setters it never hides
            // the view, and it shows the title even without text.
            this.mainTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            this.mainTextView.setVisibility(VISIBLE);
        }
    }
}
