/*
 * Button locked to the ultra-light typeface from FontCtrl: each constructor applies it, and the
 * two-argument setTypeface override keeps replacing any other typeface.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdUltLt extends Button {
    public Button_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The tf argument is ignored and only style reaches the base class with the ultra-light
        // face; in edit mode the whole call is skipped, so styles set then are not applied.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
