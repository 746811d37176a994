/*
 * A generic settings row that inflates a fixed layout, exposes its parts as public fields and
 * fills them from XML attributes through the same setters callers use at run time. The trailing
 * slot holds value text, a value icon or a count badge. showBothTrailingIconAndValue decides
 * whether setting one hides the other: INVISIBLE keeps the text's width, while GONE removes the
 * icon from the layout. Subclasses add their own control to valueLayout after this constructor
 * runs. Link and button clicks go to dispatchers that are given this row, and RowListener declares
 * empty default callbacks for them.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.ui.ClickDispatcher;
import app.settings.ui.ViewClickDispatcher;
import app.theme.ThemeUtils;
import app.weather.attrs.WeatherStyleableIds;
import com.google.android.material.button.MaterialButton;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;
import ui.badge.CountBadgeDrawable;
import ui.badge.TextBadgeDrawable;
import androidx.core.graphics.drawable.DrawableCompat;

public class SettingsRowView extends ConstraintLayout {
    public final ImageView valueIcon;

    public final ImageView leadingIcon;

    public final TextView title;

    public final TextView description;

    public final TextView value;

    public final MaterialButton linkButton;

    public final MaterialButton actionButton;

    public final FrameLayout valueLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout titleLayout;

    /**
     * Set through setListener. Subclasses may overload setListener with a narrower type, as the
     * check view does by delegating to this one.
     */
    public RowListener listener;

    /**
     * While false, setting value text makes the value icon GONE, and setting a value icon makes
     * the text INVISIBLE while keeping its width. While true, both stay visible.
     */
    public Boolean showBothTrailingIconAndValue = false;

    public SettingsRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.nui_view_settings_row, this);

        // Gives the whole row the theme's standard pressed and focus feedback.
        setBackground(ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context));

        valueIcon = findViewById(R.id.settings_row_value_icon);
        leadingIcon = findViewById(R.id.settings_row_icon);
        title = findViewById(R.id.settings_row_title);
        description = findViewById(R.id.settings_row_description);
        value = findViewById(R.id.settings_row_value);
        linkButton = findViewById(R.id.settings_row_link);
        actionButton = findViewById(R.id.settings_row_button);
        valueLayout = findViewById(R.id.settings_row_value_layout);
        contentLayout = findViewById(R.id.settings_content_layout);
        titleLayout = findViewById(R.id.settings_title_layout);

        linkButton.setOnClickListener(new ViewClickDispatcher(0, this));
        actionButton.setOnClickListener(new ClickDispatcher(this, 0));

        // Custom attributes
        TypedArray typedArray = context.getTheme()
            .obtainStyledAttributes(attrs, WeatherStyleableIds.STATE_ATTRS, 0, 0);

        // The indices read below point into WeatherStyleableIds.STATE_ATTRS. Every attribute is
        // optional, and an absent one leaves its part of the row as the inflated layout defines
        // it.
        try {
            String title = typedArray.getString(6);
            String description = typedArray.getString(2);
            String value = typedArray.getString(8);
            String link = typedArray.getString(4);
            String button = typedArray.getString(0);
            // -1 marks an absent count, so a count of -1 cannot be requested from XML, while 0 and
            // positive values reach setValueCount.
            int valueAsCount = typedArray.getInteger(9, -1);
            // This is read before any setter runs, because setValue and setValueIcon check this
            // flag to decide what to hide.
            showBothTrailingIconAndValue = typedArray.getBoolean(5, false);

            // -1 is the "not set" default for all four icons. A set id is resolved through
            // AppCompatResources so that vector drawables load on older platforms too.
            int leadingIconId = typedArray.getResourceId(3, -1);
            int titleIconId = typedArray.getResourceId(7, -1);
            int valueIconId = typedArray.getResourceId(10, -1);
            int buttonIconId = typedArray.getResourceId(1, -1);
            Drawable leadingIconDrawable = (leadingIconId != -1) ? AppCompatResources.getDrawable(context, leadingIconId) : null;
            Drawable titleIconDrawable = (titleIconId != -1) ? AppCompatResources.getDrawable(context, titleIconId) : null;
            Drawable valueIconDrawable = (valueIconId != -1) ? AppCompatResources.getDrawable(context, valueIconId) : null;
            Drawable buttonIconDrawable = (buttonIconId != -1) ? AppCompatResources.getDrawable(context, buttonIconId) : null;

            // The value count is only used when there is no value icon.
            if (title != null) {
                setTitle(title);
            }
            if (description != null) {
                setDescription(description);
            }
            if (value != null) {
                setValue(value);
            }
            if (link != null) {
                setLink(link);
            }
            if (button != null) {
                setButton(button);
            }
            if (leadingIconDrawable != null) {
                setLeadingIcon(leadingIconDrawable);
            }
            if (titleIconDrawable != null) {
                setTitleIcon(titleIconDrawable);
            }
            if (valueIconDrawable != null) {
                // A subclass that overrides setValueIcon has its override called here, since Java
                // dispatches virtual calls even from constructors. The check and switch rows only
                // log in that override, so a value icon attribute on them displays nothing.
                setValueIcon(valueIconDrawable);
            } else if (valueAsCount != -1) {
                // Example: a count of 3 with no value icon attribute puts a CountBadgeDrawable(3)
                // into valueIcon, but if both attributes are set the count is dropped.
                setValueCount(valueAsCount);
            }
            if (buttonIconDrawable != null) {
                setButtonIcon(buttonIconDrawable);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if one of the setters throws.
            typedArray.recycle();
        }
    }

    public void setListener(RowListener listener) {
        this.listener = listener;
    }

    /**
     * Null makes the icon GONE so the neighbouring views take its space, and any drawable makes it
     * visible.
     */
    public final void setLeadingIcon(Drawable leadingIconDrawable) {
        leadingIcon.setImageDrawable(leadingIconDrawable);
        if (leadingIconDrawable == null) {
            leadingIcon.setVisibility(View.GONE);
        } else {
            leadingIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the drawable at the start side of the title text at its intrinsic size. Null removes
     * the drawable, but the title is still made visible.
     */
    public void setTitleIcon(Drawable titleIconDrawable) {
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(titleIconDrawable, null, null, null);
        title.setVisibility(View.VISIBLE);
    }

    /**
     * setImageLevel(0) makes a level-based drawable start at its first level.
     */
    public void setValueIcon(Drawable valueIconDrawable) {
        valueIcon.setImageDrawable(valueIconDrawable);
        valueIcon.setImageLevel(0);
        valueIcon.setVisibility(View.VISIBLE);

        // Hide the value but keep its space, unless both the icon and the value are shown
        if (!showBothTrailingIconAndValue) {
            value.setVisibility(INVISIBLE);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
        description.setVisibility(View.VISIBLE);
    }

    /**
     * While the flag is false, the later of setValue and setValueIcon wins. For example,
     * setValueIcon followed by setValue leaves only the text, with the icon GONE.
     */
    public void setValue(String text) {
        value.setText(text);
        if (!showBothTrailingIconAndValue) {
            valueIcon.setVisibility(View.GONE);
        }
        value.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the value icon with a count badge drawn in a square whose side is the
     * nui_settings_row_vertical_padding dimension, centred by FrameLayout params. It leaves the
     * value text's visibility unchanged and does not check showBothTrailingIconAndValue.
     */
    public void setValueCount(int count) {
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.nui_settings_row_vertical_padding);
        TextBadgeDrawable badge = new CountBadgeDrawable(count);
        // Theme colours with fixed fallbacks: colorPrimary for the text on an
        // nuiColorPrimaryDisabled tint.
        badge.setTextColor(ThemeUtils.resolveColor(getContext(), R.attr.colorPrimary, R.color.nui_blue));
        badge.setTint(ThemeUtils.resolveColor(getContext(), R.attr.nuiColorPrimaryDisabled, R.color.nui_blue_transparent));
        valueIcon.setImageDrawable(badge);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.gravity = Gravity.CENTER;
        valueIcon.setVisibility(View.VISIBLE);
        valueIcon.setLayoutParams(layoutParams);
    }

    public void setLink(CharSequence text) {
        linkButton.setText(text);
        linkButton.setVisibility(View.VISIBLE);
    }

    public void setButton(CharSequence text) {
        actionButton.setText(text);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the button even when given null, in which case its icon is cleared. A non-null
     * drawable is mutated first so the tint does not reach other users of the same drawable
     * resource.
     */
    public void setButtonIcon(Drawable buttonIconDrawable) {
        actionButton.setVisibility(View.VISIBLE);

        if (buttonIconDrawable != null) {
            buttonIconDrawable = buttonIconDrawable.mutate();
            DrawableCompat.setTint(buttonIconDrawable, ThemeUtils.resolveColor(getContext(), R.attr.nuiColorIconOnPrimary, R.color.nui_white));
        }

        actionButton.setIcon(buttonIconDrawable);
    }

    /**
     * Dims and blocks only the link and action buttons. The texts and icons keep their alpha,
     * unlike with setEnabled.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        linkButton.setAlpha(clickable ? 1.0F : 0.3F);
        linkButton.setClickable(clickable);

        actionButton.setAlpha(clickable ? 1.0F : 0.3F);
        actionButton.setClickable(clickable);
    }

    /**
     * When disabled, every part of the row fades to 0.3 alpha and the two buttons stop taking
     * clicks, though they stay visible. A later setClickable(true) makes the buttons clickable
     * again even while the row is disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        title.setAlpha(enabled ? 1.0F : 0.3F);

        value.setAlpha(enabled ? 1.0F : 0.3F);

        valueIcon.setAlpha(enabled ? 1.0F : 0.3F);

        leadingIcon.setAlpha(enabled ? 1.0F : 0.3F);

        description.setAlpha(enabled ? 1.0F : 0.3F);

        linkButton.setAlpha(enabled ? 1.0F : 0.3F);
        linkButton.setClickable(enabled);

        actionButton.setAlpha(enabled ? 1.0F : 0.3F);
        actionButton.setClickable(enabled);
    }

    /**
     * Example with false: when text "5 km" and an icon are both set, the text stays and the icon
     * becomes GONE. When the text is empty and there is an icon, the icon stays and the text
     * becomes INVISIBLE. When neither is set, nothing changes.
     */
    public void setShouldShowBothTrailingIconAndValue(boolean shouldShowBothTrailingIconAndValue) {
        this.showBothTrailingIconAndValue = shouldShowBothTrailingIconAndValue;
        if (shouldShowBothTrailingIconAndValue) {
            // Needs to be visible
            value.setVisibility(View.VISIBLE);
            valueIcon.setVisibility(View.VISIBLE);
        } else {
            // Setting value triggers a specific visibility state so we need to remove the input
            // (text/icon) that is not going to be shown.
            CharSequence valueText = value.getText();
            Drawable valueDrawable = valueIcon.getDrawable();

            if (valueText != null && valueText.length() > 0) {
                // Remove icon if both text and icon are set
                valueIcon.setVisibility(View.GONE);
            } else if (valueDrawable != null) {
                // If we only have the icon, make the text invisible but retain its
                // space (width) to avoid the title shifting when the trailing icon appears while
                // updating
                value.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both callbacks default to doing nothing, so sub-interfaces such as CheckListener and
     * SwitchListener need only add or override what they use.
     */
    public interface RowListener {
        default void onLinkClicked() {
        }

        default void onButtonClicked() {
        }
    }
}
