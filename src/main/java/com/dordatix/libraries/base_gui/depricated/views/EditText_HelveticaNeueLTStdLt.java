/*
 * DordatixEditText subclass fixed to the light typeface from FontCtrl, applied in both
 * constructors after the base setup and reapplied by the two-argument setTypeface override.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdLt extends DordatixEditText {
    public EditText_HelveticaNeueLTStdLt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Only the style argument is honoured; the typeface is always swapped for the light one,
        // and in edit mode the call does nothing, leaving the constructor's font in place.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()), style);
        }
    }
}
