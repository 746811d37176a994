/*
 * TextView that uses the light typeface from FontCtrl: both constructors apply it directly, and
 * the override below keeps later two-argument setTypeface calls on the same face.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdLt extends TextView {
    public TextView_HelveticaNeueLTStdLt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // Substitutes the light typeface for whatever was passed, forwarding only the style;
        // skipped entirely in edit mode.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()), style);
        }
    }
}
