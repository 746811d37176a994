/*
 * DordatixEditText subclass that uses the black typeface from FontCtrl; both constructors set it
 * after the base constructor runs, and the override below holds it on later calls.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdBlk extends DordatixEditText {
    public EditText_HelveticaNeueLTStdBlk(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdBlk(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The passed typeface is dropped and replaced by the black one, passing only the style on;
        // in edit mode the method returns without changing anything.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()), style);
        }
    }
}
