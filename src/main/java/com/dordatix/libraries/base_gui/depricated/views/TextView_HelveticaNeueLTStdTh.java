/*
 * TextView that uses the thin typeface from FontCtrl, applied by both constructors and enforced
 * again on each two-argument setTypeface call outside edit mode.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdTh extends TextView {
    public TextView_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The passed typeface is discarded for the thin one with the given style kept; the
        // edit-mode check turns the call into a no-op.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()), style);
        }
    }
}
