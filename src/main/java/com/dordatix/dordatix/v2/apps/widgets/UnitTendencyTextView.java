/*
 * Shows a value with a single SuperSubScriptSpan over the whole text, built from two size ratios
 * and two colors held in fields. Every setter and the attribute loading re-run setText on the
 * current text. setText strips any earlier SuperSubScriptSpan before adding a fresh one, so the
 * single span reflects the latest settings.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.spans.SuperSubScriptSpan;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

/**
 * Weather Number text view to display tendency and small unit.
 */
public class UnitTendencyTextView extends StationFontTextView {

    private int unitColor;
    private int tendencyColor;

    /**
     * Both ratios default to 0.5. The colors stay 0 (transparent) when no attributes are given.
     */
    private float ratioUnit = 0.5f;
    private float ratioTendency = 0.5f;

    public UnitTendencyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        applyFont(context, attrs);
    }

    public UnitTendencyTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyFont(context, attrs);
    }

    public void setUnitColor(final int unitColor) {
        this.unitColor = unitColor;
        setText(getText(), BufferType.SPANNABLE);
    }

    public void setTendencyColor(final int tendencyColor) {
        this.tendencyColor = tendencyColor;
        setText(getText(), BufferType.SPANNABLE);
    }

    public void setRatioTendency(final float ratioTendency) {
        this.ratioTendency = ratioTendency;
        setText(getText(), BufferType.SPANNABLE);
    }

    public void setRatioUnit(final float ratioUnit) {
        this.ratioUnit = ratioUnit;
        setText(getText(), BufferType.SPANNABLE);
    }

    /**
     * Styleable indices 3 and 2 give the unit and tendency ratios, and 1 and 0 give the unit and
     * tendency colors (white and black by default). Each setter rebuilds the span, so any text
     * already set picks up these values.
     */
    private void applyFont(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnitTendencyTextView);
            setRatioUnit(a.getFloat(3, 0.5f));
            setRatioTendency(a.getFloat(2, 0.5f));
            setUnitColor(a.getColor(1, Color.WHITE));
            setTendencyColor(a.getColor(0, Color.BLACK));
            a.recycle();
        }
    }

    /**
     * Ignores the caller's buffer type so the text is always stored as spannable. Null text is
     * passed through as null.
     */
    @Override
    public void setText(final CharSequence text, BufferType type) {
        SpannableString desc = null;
        if (text != null) {
            desc = new SpannableString(text);
            // getText() returns the previously spanned text, so without this removal each setter
            // call would stack another span.
            for (SuperSubScriptSpan old : desc.getSpans(0, desc.length(), SuperSubScriptSpan.class)) {
                desc.removeSpan(old);
            }
            // The new span covers the full text and is rebuilt from the current fields on each
            // call.
            desc.setSpan(new SuperSubScriptSpan(ratioUnit, ratioTendency, unitColor, tendencyColor), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(desc, BufferType.SPANNABLE);
    }
}
