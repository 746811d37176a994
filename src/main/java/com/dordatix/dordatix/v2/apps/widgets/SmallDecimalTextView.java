/*
 * Shows a number with everything from its first dot onward drawn at half size beside the full-size
 * integer part, by rewrapping each text assignment in a spannable that carries a relative size
 * span.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

/**
 * Weather Number text view to display small decimal with big integer.
 */
public class SmallDecimalTextView extends StationFontTextView {

    public SmallDecimalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallDecimalTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignores the caller's buffer type and always stores the text as SPANNABLE so the size span is
     * kept. Null text is passed on as null.
     */
    @Override
    public void setText(final CharSequence text, BufferType type) {
        SpannableString desc = null;
        if (text != null) {
            desc = new SpannableString(text);
            String string = desc.toString();
            int digitsPos = string.indexOf(".");
            // Nothing is shrunk when the dot is at index 0 or there is no dot (-1). For "12.5" the
            // dot is at 2, so ".5" (indices 2 to 4, dot included) is drawn at 0.5 scale.
            if (digitsPos > 0) {
                desc.setSpan(new RelativeSizeSpan(0.5f), digitsPos, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(desc, BufferType.SPANNABLE);
    }
}
