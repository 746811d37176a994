/*
 * Button that uses the roman typeface from FontCtrl: both constructors set it through the
 * one-argument base setter, and the override below swaps it in again on later calls.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdRomain extends Button {
    public Button_HelveticaNeueLTStdRomain(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdRomain(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()));
    }

    @Override
    public void setTypeface(final Typeface tf, final int style){
        // The caller's typeface is discarded and only its style is kept, so the roman face stays;
        // in edit mode the call does nothing, though the constructors have already set the font.
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRomanTypeface(getContext()), style);
        }
    }
}
