/*
 * Styles a button in code. Both constructors build a rounded gradient background from a resource
 * radius and two resource colors, wrap it in a press selector with a third color, and set a
 * typeface. The typeface is loaded from an asset path stored in a string resource.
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

public class BlueButton extends AppCompatButton {

    public BlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public BlueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor clears the existing background first; in both
        // constructors setupStyle then replaces it.
        setBackgroundDrawable(null);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(new GradientRoundRectDrawable(context.getResources().getDimensionPixelSize(2131165375),ContextCompat.getColor(context, 2131099737), ContextCompat.getColor(context, 2131099738)), ContextCompat.getColor(context, 2131099740)));
        setTypeface(uk.co.chrisjenx.calligraphy.TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
