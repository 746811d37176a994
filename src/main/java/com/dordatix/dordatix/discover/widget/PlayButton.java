/*
 * Styles a button with a tinted icon on its left, a flat white rounded background inside a press
 * selector with another color, and an asset typeface. Unlike the blue, grey and trans buttons, its
 * three-argument constructor does not clear the existing background before styling.
 */
package com.dordatix.dordatix.discover.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dordatix.base.kit.R;
import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.dordatix.discover.helper.selector.GradientRoundRectDrawable;
import com.dordatix.dordatix.discover.helper.selector.SelectorUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class PlayButton extends AppCompatButton {

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), 2131231246);
        // DrawableCompat.wrap lets setTint work on platform versions that lack native drawable
        // tinting.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getContext(), 2131099739));
        // The tinted icon sits in the left slot at its intrinsic size and has no drawables on the
        // other sides.
        setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null);
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(new GradientRoundRectDrawable(context.getResources().getDimensionPixelSize(2131165375),ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)), ContextCompat.getColor(context, 2131099740)));
        setTypeface(TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
