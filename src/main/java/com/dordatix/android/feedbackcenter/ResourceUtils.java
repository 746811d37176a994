package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Builds colors and drawables for the rating UI from the RatingView styled attributes, falling
 * back to default color resources. Most methods start from getTintColors, which returns primary,
 * accent and pressed colors in that order, so index 0 is primary, 1 is accent and 2 is pressed.
 * The button backgrounds switch on SDK level between a state drawable before Lollipop and a ripple
 * from Lollipop on. For StateListDrawable and ColorStateList, the first matching state set wins,
 * so the empty set is always listed last as the default.
 */
final class ResourceUtils {

    /**
     * The primary button uses accent as its first color and primary as its second, with the corner
     * radius from resources.
     */
    static Drawable createPrimaryButtonBackground(final Context context) {
        final float radius = context.getResources().getDimension(R.dimen.fl_text_button_corner_radius);
        final int[] colors = getTintColors(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return BackgroundUtilsPreLollipopImpl.createStateDrawable(colors[1], colors[0], radius);
        } else {
            return BackgroundUtilsPostLollipopImpl.createRippleDrawable(colors[1], colors[0], radius);
        }
    }

    /**
     * The secondary button uses the dialog background color in place of accent and the pressed
     * tint as its second color.
     */
    static Drawable createSecondaryButtonBackground(final Context context) {
        final int backgroundColor = ContextCompat.getColor(context, R.color.fl_rating_dialog_view_background);
        final float radius = context.getResources().getDimension(R.dimen.fl_text_button_corner_radius);
        final int[] colors = getTintColors(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return BackgroundUtilsPreLollipopImpl.createStateDrawable(backgroundColor, colors[2], radius);
        } else {
            return BackgroundUtilsPostLollipopImpl.createRippleDrawable(backgroundColor, colors[2], radius);
        }
    }

    static Drawable createWordCloudItemBackground(final Context context) {
        final Resources resources = context.getResources();
        final int[] colors = getTintColors(context);
        final int paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_horizontal);
        final int paddingVertical = resources.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_vertical);
        final float cornerRadius = resources.getDimension(R.dimen.fl_word_cloud_item_corner_radius);
        final float strokeWidth = resources.getDimension(R.dimen.fl_word_cloud_item_stroke_width);
        final Rect padding = new Rect(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        final StateListDrawable background = new StateListDrawable();
        // The three variants share accent as their second color and differ only in the first:
        // pressed tint when pressed, accent when selected, and primary otherwise. All use the same
        // stroke, radius and padding.
        final WordCloudItemBackgroundDrawable pressed = new WordCloudItemBackgroundDrawable(colors[2], colors[1], strokeWidth, cornerRadius, padding);
        final WordCloudItemBackgroundDrawable selected = new WordCloudItemBackgroundDrawable(colors[1], colors[1], strokeWidth, cornerRadius, padding);
        final WordCloudItemBackgroundDrawable normal = new WordCloudItemBackgroundDrawable(colors[0], colors[1], strokeWidth, cornerRadius, padding);
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        // The empty state set matches any state, so it must come after pressed and selected or it
        // would hide them.
        background.addState(new int[]{}, normal);
        return background;
    }

    static int getAccentColor(final Context context) {
        final int[] colors = getTintColors(context);
        return colors[1];
    }

    /**
     * Text is accent while pressed and primary otherwise.
     */
    static ColorStateList createButtonColorStateList(final Context context) {
        final int[] colors = getTintColors(context);
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {},
        }, new int[]{
                colors[1], // accent
                colors[0], // primary
        });
    }

    /**
     * Text is primary when pressed or selected and accent otherwise.
     */
    static ColorStateList createWordCloudColorStateList(final Context context) {
        final int[] colors = getTintColors(context);
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {},
        }, new int[]{
                colors[0], // primary
                colors[0], // primary
                colors[1], // accent
        });
    }


    /**
     * Returns the heart color and the description color, in that order, from the same styled
     * attributes as the tint colors.
     */
    static int[] getHeartColors(final Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(R.styleable.RatingView);

        final int heartColor = ContextCompat.getColor(context, styledAttributes.getResourceId(R.styleable.RatingView_fl_heart_color, R.color.fl_default_heart_color));
        final int descColor = ContextCompat.getColor(context, styledAttributes.getResourceId(R.styleable.RatingView_fl_description_color, R.color.fl_default_description_color));

        // The TypedArray is recycled once the values are read, since the platform requires it to
        // be released after use.
        styledAttributes.recycle();

        return new int[]{
                heartColor,
                descColor
        };
    }

    private static int[] getTintColors(final Context context) {

        final TypedArray styledAttributes = context.obtainStyledAttributes(R.styleable.RatingView);

        final int primaryColor = ContextCompat.getColor(context, styledAttributes.getResourceId(R.styleable.RatingView_fl_tint_primary, R.color.fl_default_tint_primary));
        final int accentColor = ContextCompat.getColor(context, styledAttributes.getResourceId(R.styleable.RatingView_fl_tint_accent, R.color.fl_default_tint_accent));
        final int pressedColor = ContextCompat.getColor(context, styledAttributes.getResourceId(R.styleable.RatingView_fl_tint_pressed, R.color.fl_default_tint_pressed));

        styledAttributes.recycle();

        return new int[]{
                primaryColor,
                accentColor,
                pressedColor
        };
    }
}
