/*
 * Stand-in for the PIN pad library as the app ships it repackaged under
 * com.dordatix.basekeystore.ui.pinlockview (the library is not served). Only the members
 * basekeystore's DigitsEntryView uses; the pad itself is the andrognito stand-in
 * (stubs/com/andrognito/pinlockview).
 */
package com.dordatix.basekeystore.ui.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

import pinlock.PinLockListener;

/**
 * The PIN pad. indicatorDots, when the owner sets it, shows the entered digits (attached with the
 * listener, or when the pad is attached to a window); the listener gets the digits after each key.
 */
public class PinLockView extends com.andrognito.pinlockview.PinLockView {
    public IndicatorDots indicatorDots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinLockListener(final PinLockListener listener) {
        attachDots();
        setPinLockListener(new com.andrognito.pinlockview.PinLockListener() {
            @Override
            public void onComplete(String pin) {
                listener.onTextChanged(pin);
            }

            @Override
            public void onEmpty() {
                listener.onTextChanged("");
            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
                listener.onTextChanged(intermediatePin);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachDots();
    }

    private void attachDots() {
        if (indicatorDots != null && !isIndicatorDotsAttached()) {
            attachIndicatorDots(indicatorDots);
        }
    }
}
