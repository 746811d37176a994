/*
 * DordatixEditText subclass that uses the thin typeface from FontCtrl, set by both constructors
 * and forced back by the two-argument setTypeface override whenever other code changes it.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdTh extends DordatixEditText {
    public EditText_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Any typeface a caller passes is swapped for the thin one, keeping just the style; the
        // edit-mode check makes the call a no-op there.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()), style);
        }
    }
}
