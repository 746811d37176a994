/*
 * TextView that uses the roman typeface from FontCtrl; both constructors set it and the
 * two-argument setTypeface override replaces any other typeface with it.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdRoman extends TextView {
    public TextView_HelveticaNeueLTStdRoman(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdRoman(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Only the style from the caller is used, paired with the roman face; in edit mode the
        // call is dropped and the constructor's font stays.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()), style);
        }
    }
}
