/*
 * Wraps a PinLockView and its indicator dots in a centred vertical layout for entering digits. The
 * constructor takes the text colour from the theme and links the dots to the lock view. A
 * DigitsTextListener forwards text changes to the EntryListener stored in this view.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.basekeystore.ui.pinlockview.IndicatorDots;
import com.dordatix.basekeystore.ui.pinlockview.PinLockView;
import com.dordatix.dordatix.R;

import app.attrs.AttrIds;

public class DigitsEntryView extends LinearLayout implements EntryView {

    @NonNull
    public final PinLockView pinLockView;

    /**
     * While this is null, DigitsTextListener drops text changes instead of forwarding them.
     */
    @Nullable
    public EntryListener listener;

    @Override
    public void setListener(@Nullable EntryView.EntryListener listener)
    {
        this.listener = listener;
    }

    @Override
    public View getView()
    {
        return this;
    }

    public DigitsEntryView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DigitsEntryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The layout is inflated first so the lookups by id below can succeed.
        LayoutInflater.from(context).inflate(R.layout.bks_digits_entry, this);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.pinLockView = (PinLockView)this.findViewById(R.id.digits_entry);

        // The callers in this package pass null attrs, so the values come from the theme. Index 1
        // of sheetAttrs gives the text colour, and bks_black is used when it is not set.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrIds.sheetAttrs, 0, 0);
        int colour = typedArray.getColor(1, ContextCompat.getColor(context, R.color.bks_black));
        this.pinLockView.setTextColor(colour);
        // The TypedArray is recycled only after the colour has been read from it.
        typedArray.recycle();

        // The indicator dots are set on the lock view directly, so it can refresh them as digits
        // are entered.
        this.pinLockView.indicatorDots = (IndicatorDots)this.findViewById(R.id.digits_entry_indicator);
        this.pinLockView.setPinLockListener(new DigitsTextListener(this));
    }
}
