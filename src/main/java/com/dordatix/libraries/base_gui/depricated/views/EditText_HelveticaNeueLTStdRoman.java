/*
 * DordatixEditText subclass using the roman typeface from FontCtrl, which the two-argument
 * setTypeface override reapplies on every call outside edit mode.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdRoman extends DordatixEditText {
    public EditText_HelveticaNeueLTStdRoman(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Unlike the other constructor, this calls the override below rather than the base setter,
        // so in edit mode no roman typeface is applied here.
        setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()), Typeface.NORMAL);
    }

    public EditText_HelveticaNeueLTStdRoman(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The given typeface is replaced by the roman one with the requested style kept; in edit
        // mode the call is ignored.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()), style);
        }
    }
}
