/*
 * Styles a button with a flat white rounded background inside a press selector with another color
 * resource, and sets an asset typeface. As in PlayButton, neither constructor clears the existing
 * background; setupStyle replaces it in both.
 */
package com.dordatix.dordatix.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.dordatix.base.kit.R;
import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.dordatix.discover.helper.selector.GradientRoundRectDrawable;
import com.dordatix.dordatix.discover.helper.selector.SelectorUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class WhiteButton extends AppCompatButton {

    public WhiteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public WhiteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        // The white color comes from the base kit resources, while the radius, the press color and
        // the font path come from this module's resource ids.
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(new GradientRoundRectDrawable(context.getResources().getDimensionPixelSize(2131165375),ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)), ContextCompat.getColor(context, 2131099741)));
        setTypeface(TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
