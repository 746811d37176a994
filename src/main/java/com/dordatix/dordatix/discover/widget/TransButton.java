/*
 * Styles a button with a flat rounded background, using one color resource for both gradient ends,
 * inside a press selector with a second color. Both constructors also set a typeface loaded from
 * an asset path held in a string resource.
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

public class TransButton extends AppCompatButton {

    public TransButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context);
    }

    public TransButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor clears the existing background before setupStyle installs the
        // selector.
        setBackgroundDrawable(null);
        setupStyle(context);
    }

    private void setupStyle(Context context) {
        BackgroundUtils.setBackground(this, SelectorUtils.createSelector(new GradientRoundRectDrawable(context.getResources().getDimensionPixelSize(2131165375),ContextCompat.getColor(context, 2131099746), ContextCompat.getColor(context, 2131099746)), ContextCompat.getColor(context, 2131099741)));
        setTypeface(TypefaceUtils.load(context.getResources().getAssets(), context.getResources().getString(2131825565)));
    }
}
