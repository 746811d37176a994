/*
 * Builds a centred, padded text chip for product types: a rounded background in one theme colour
 * wrapped in a ripple of another, a themed text colour and pixel-sized text, with a click handler
 * attached during construction. The item and listener fields are left for whoever binds the chip
 * to fill in.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public final class ChipView extends AppCompatTextView {

    public interface ChipViewListener {}

    public ChipViewListener listener;
    public ProductTypes item;

    public ChipView(Context context, int variant) {
        super(context, null, 0);
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelOffset(R.dimen.fl_default_padding_half);
        // 17 is Gravity.CENTER, centring the text both horizontally and vertically.
        setGravity(17);
        setPadding(padding, padding, padding, padding);
        float radius = context.getResources().getDimension(R.dimen.fl_text_button_corner_radius);


        int[] colorSet = ThemeColors.resolveColors(context);
        // Index 1 fills the background while index 0 colours the ripple.
        int bgColor = colorSet[1];
        int fgColor = colorSet[0];

        ColorStateList rippleColor = ColorStateList.valueOf(fgColor);
        PaintDrawable backgroundDrawable = new PaintDrawable(bgColor);
        backgroundDrawable.setCornerRadius(radius);
        // The mask is opaque and has the same corner radius, so the ripple is clipped to the
        // rounded shape.
        PaintDrawable maskDrawable = new PaintDrawable(-1);
        maskDrawable.setCornerRadius(radius);
        setBackgroundDrawable(new RippleDrawable(rippleColor, backgroundDrawable, maskDrawable));

        setTextColor(ThemeColors.resolveTextColor(context));
        // Unit 0 is pixels, matching the pixel size read from resources.
        setTextSize(0, (float) resources.getDimensionPixelSize(R.dimen.fl_rating_view_text_size));

        setOnClickListener(new GraphBridge(0, this));
    }

}
