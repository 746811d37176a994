/*
 * DordatixEditText subclass that uses the ultra-light typeface from FontCtrl: both constructors
 * apply it, and the override below turns any later two-argument setTypeface call back into it.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdUltLt extends DordatixEditText {
    public EditText_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The tf parameter is never used; only style is forwarded with the ultra-light face, and
        // in edit mode nothing is forwarded, so the constructor's typeface remains.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
