/*
 * A Button that, when inflated with attributes outside the layout editor, reads a font name and
 * applies the typeface FontCtrl returns for it. If the name is missing or the typeface is null,
 * the default font stays.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.dordatix.R;

/**
 * Simple extension de button qui utilise la font à partir d'une propriété
 * custom
 */
public class FontButton extends Button
{

    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs)
    {
        if (attrs != null && !isInEditMode())
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            // Index 0 of the app's TextView styleable holds the font name; a null result means the
            // attribute was not set.
            String fontName = a.getString(0);
            if (fontName != null)
            {
                Typeface myTypeface = FontCtrl.getInstance().getTypeface(context, fontName);
                if (myTypeface != null)
                {
                    setTypeface(myTypeface);
                }
            }

            // The array is recycled only in the branch that obtained it; without attributes,
            // nothing is obtained.
            a.recycle();
        }
    }

}
