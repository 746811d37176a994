/*
 * A digit pin entry that inflates a PinLockView with indicator dots, colours its text from the
 * theme, and routes pin events through a DigitsPinLockListener built on this view. That listener
 * can reach the listener set by setListener. getView returns the view itself so the pin screens
 * can add it to their containers.
 */
package com.dordatix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.dordatix.dordatix.R;

import styleable.KeyStoreStyleable;

public class DigitsEntryView extends LinearLayout implements PinEntryView {

    public PinEntryView.Listener listener;
    public PinLockView pinLockView;

    public DigitsEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitsEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ks_digits_entry, this);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        pinLockView = findViewById(R.id.digits_entry);
        // Both pin screens pass null attrs, so only theme values apply.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, KeyStoreStyleable.ENTRY_VIEW, 0, 0);
        // Reads the colour at index 1 of the styleable, falling back to ks_black when it is unset.
        int dotsColor = typedArray.getColor(
                1, ContextCompat.getColor(context, R.color.ks_black));
        pinLockView.setTextColor(dotsColor);
        // Recycled only after the colour is read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // Attaches the dots view from the layout so the pin view drives it as digits change.
        pinLockView.attachIndicatorDots((IndicatorDots) findViewById(R.id.digits_entry_indicator));
        pinLockView.setPinLockListener(new DigitsPinLockListener(this));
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
