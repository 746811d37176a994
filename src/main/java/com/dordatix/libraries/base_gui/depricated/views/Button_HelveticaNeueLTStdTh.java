/*
 * Button that uses the thin typeface from FontCtrl, set by both constructors and forced again
 * whenever the two-argument setTypeface is called.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdTh extends Button {
    public Button_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdTh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Whatever typeface is passed in is replaced by the thin one and only the style survives;
        // in edit mode nothing is applied here at all.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()), style);
        }
    }
}
