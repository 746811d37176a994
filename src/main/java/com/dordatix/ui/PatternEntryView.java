/*
 * A pattern entry that inflates a PatternLockView, colours its idle dots from the theme, and
 * routes pattern events through a PatternEntryLockListener built on this view. That listener can
 * reach the listener set by setListener. It meets the same PinEntryView contract as
 * DigitsEntryView, so either can fill the entry slot of the pin screens.
 */
package com.dordatix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.dordatix.dordatix.R;

import styleable.KeyStoreStyleable;

public class PatternEntryView extends FrameLayout implements PinEntryView {

    public PinEntryView.Listener listener;
    public PatternLockView patternLockView;

    public PatternEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ks_pattern_entry, this);

        patternLockView = findViewById(R.id.pattern_entry);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, KeyStoreStyleable.ENTRY_VIEW, 0, 0);
        // Same index-1 lookup and ks_black fallback as the digit entry, so both modes share one
        // colour.
        int dotsColor = typedArray.getColor(
                1, ContextCompat.getColor(context, R.color.ks_black));
        patternLockView.setNormalStateColor(dotsColor);
        typedArray.recycle();

        // The lock view accepts added listeners, and this one is added once per construction.
        patternLockView.addPatternLockListener(new PatternEntryLockListener(this));
    }

    @Override
    public void setListener(PinEntryView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }
}
