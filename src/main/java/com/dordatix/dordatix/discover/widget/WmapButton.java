/*
 * Uses a drawable resource directly as the background instead of a gradient shape, inside the
 * press selector, and sets the shared asset typeface.
 */
package com.dordatix.dordatix.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.dordatix.discover.helper.selector.SelectorUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class WmapButton extends AppCompatButton {

    public WmapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public WmapButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        // On Lollipop and later, this drawable is also copied through its constant state to act as
        // the ripple mask.
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(ContextCompat.getDrawable(getContext(), 2131230981),ContextCompat.getColor(context, 2131099741)));
        setTypeface(TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
