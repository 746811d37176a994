/*
 * Styles a button in the same way as the other discover buttons, but one color resource serves as
 * gradient start, gradient end and press color. The fill is therefore flat, and the pressed tint
 * uses the fill color. The typeface comes from an asset path held in a string resource.
 */
package com.dordatix.dordatix.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.dordatix.discover.helper.selector.GradientRoundRectDrawable;
import com.dordatix.dordatix.discover.helper.selector.SelectorUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class GreyButton extends AppCompatButton {

    public GreyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public GreyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor clears the existing background before setupStyle installs the
        // selector.
        setBackgroundDrawable(null);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(new GradientRoundRectDrawable(context.getResources().getDimensionPixelSize(2131165375), ContextCompat.getColor(context, 2131099739), ContextCompat.getColor(context, 2131099739)), ContextCompat.getColor(context, 2131099739)));
        setTypeface(TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
