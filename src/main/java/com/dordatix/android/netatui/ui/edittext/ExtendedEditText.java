package com.dordatix.android.netatui.ui.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ExtendedEditText extends AppCompatEditText {
    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Back key release is passed on to the regular key dispatch before the IME handles it.
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Only a back-key release is taken over; every other key goes the normal way.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return super.onKeyPreIme(keyCode, keyEvent);
        }
        dispatchKeyEvent(keyEvent);
        // False leaves the event unconsumed, so the IME still receives it.
        return false;
    }
}
