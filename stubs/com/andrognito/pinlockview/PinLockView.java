/*
 * Stand-in for the andrognito PinLockView library (com.andrognito.pinlockview:pinlockview), which no
 * registry here serves. Only the members that the app calls: a plain working PIN pad.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A 4x3 PIN pad (1-9, blank, 0, delete). Each key press updates the PIN, the attached dots and the
 * listener; reaching pinLength reports onComplete.
 */
public class PinLockView extends LinearLayout {
    private static final String DELETE = "\u232b";

    private final StringBuilder pin = new StringBuilder();
    private final Button[] keys = new Button[12];
    private int pinLength = 4;
    private IndicatorDots indicatorDots;
    private PinLockListener pinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set goes only to LinearLayout: this stub ignores the library's XML
        // attributes such as pinLength and keypad text colour, so pinLength stays 4 until
        // setPinLength is called.
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (int col = 0; col < 3; col++) {
                final int index = row * 3 + col;
                Button key = new Button(context);
                key.setText(labels[index]);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setBackground(null);
                key.setEnabled(!labels[index].isEmpty());
                // Keys react only to clicks in this stub, whereas the library also clears the
                // whole PIN on a long press of the delete key.
                key.setOnClickListener(v -> press(labels[index]));
                keys[index] = key;
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void press(String key) {
        if (DELETE.equals(key)) {
            if (pin.length() == 0) {
                return;
            }
            pin.setLength(pin.length() - 1);
        } else {
            if (pin.length() >= pinLength) {
                return;
            }
            pin.append(key);
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (pinLockListener == null) {
            return;
        }
        if (pin.length() == 0) {
            pinLockListener.onEmpty();
        } else if (pin.length() == pinLength) {
            pinLockListener.onComplete(pin.toString());
        } else {
            pinLockListener.onPinChange(pin.length(), pin.toString());
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
            indicatorDots.updateDot(pin.length());
        }
    }

    public boolean isIndicatorDotsAttached() {
        return indicatorDots != null;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        resetPinLockView();
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int textColor) {
        for (Button key : keys) {
            key.setTextColor(textColor);
        }
        if (indicatorDots != null) {
            indicatorDots.setColor(textColor);
        }
    }

    public void resetPinLockView() {
        pin.setLength(0);
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }
}
