/*
 * A FontTextView that applies a named typeface from its XML attributes at construction. applyFont
 * reads the first attribute of the library's TextView styleable as a font name and looks it up
 * through FontCtrl. When no name is given it falls back to Proxima_Nova_Regular. The lookup is
 * skipped when no attributes are passed and in the layout editor's edit mode.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.FontTextView;

public class StationFontTextView extends FontTextView  {

    public StationFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public StationFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        if (attrs != null) {
            if (!isInEditMode()) {
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView);
                String fontName = array.getString(0);
                if (fontName != null) {
                    Typeface typeface = FontCtrl.getInstance().getTypeface(context, fontName);
                    // A null typeface leaves the current one in place.
                    if (typeface != null) {
                        setTypeface(typeface);
                    }
                } else {
                    Typeface typeface = FontCtrl.getInstance().getTypeface(context, "Proxima_Nova_Regular");
                    if (typeface != null) {
                        setTypeface(typeface);
                    }
                }
                // A TypedArray must be recycled after use; this happens once, after either font
                // branch.
                array.recycle();
            }
        }
    }
}
