/*
 * TextView that uses the black typeface from FontCtrl, set in both constructors and reapplied
 * whenever the two-argument setTypeface is called outside edit mode.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdBlk extends TextView {
    public TextView_HelveticaNeueLTStdBlk(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdBlk(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The caller's typeface is replaced by the black one and only the style is kept; the call
        // does nothing while in edit mode.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getBlackTypeface(getContext()), style);
        }
    }
}
