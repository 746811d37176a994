/*
 * TextView that uses the ultra-light typeface from FontCtrl, set by each constructor; subclasses
 * such as the link view inherit this font handling.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdUltLt extends TextView {
    public TextView_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Ignores tf and forwards only style together with the ultra-light face; in edit mode
        // nothing is forwarded, so the constructor's typeface is kept.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
