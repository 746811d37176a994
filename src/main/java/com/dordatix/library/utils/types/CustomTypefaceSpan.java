/*
 * Text span that applies one given Typeface to the paint both when text is measured and when it is
 * drawn, instead of looking up a family name.
 */
package com.dordatix.library.utils.types;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Use a custom typeface for a span instance of TextView.
 */

 public class CustomTypefaceSpan extends TypefaceSpan{

    private Typeface typeface;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
    }

    protected CustomTypefaceSpan(Typeface typeface) {
        // The cast selects the String family-name overload of the superclass constructor.
        super((String) null);
        this.typeface = typeface;
    }
}
