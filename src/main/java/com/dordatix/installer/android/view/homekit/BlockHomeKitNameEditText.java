/*
 * An edit text for names that, after every text change, passes the trimmed text to the name-change
 * listener held by its enclosing BlockHomeKitTextInputView. Both constructors run init. init
 * caches the input method manager, installs a text watcher, and attaches editor-action and key
 * listeners that are given this view. The listener field must hold a HomeKitNameListener before
 * any text changes, because the watcher casts it to reach the text input view.
 */
package com.dordatix.installer.android.view.homekit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.android.marketingpayment.stripe.EditTextEditorActionListener;

import keyboard.EditTextKeyListener;

public class BlockHomeKitNameEditText extends DetectSoftKeyboardDismissedEditText {

    public static final int DEFAULT_VALUE = 0;

    public interface Listener {}

    public Listener listener;

    public InputMethodManager inputMethodManager;

    public BlockHomeKitNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BlockHomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both listeners are read again on each change, so a listener set after
                // construction receives the next edit.
                Listener currentListener = BlockHomeKitNameEditText.this.listener;
                // Trimming means typing "Hall " reports "Hall", so adding trailing spaces reports
                // the same name again.
                String name = s.toString().trim();
                // The listener is the one installed by the enclosing text input view; forward to that view's listener
                BlockHomeKitTextInputView.NameChangeListener nameChangeListener =
                        ((HomeKitNameListener) currentListener).textInputView.listener;
                // The null check lets text change before the enclosing view has a listener; those
                // edits are not reported.
                if (nameChangeListener != null) {
                    nameChangeListener.onNameChanged(name);
                }
            }
        });

        setOnEditorActionListener(new EditTextEditorActionListener(this));

        setOnKeyListener(new EditTextKeyListener(this));
    }

    public String getName() {
        // Trims the same way as the watcher, so an all-space field yields an empty string.
        return getText().toString().trim();
    }

    public void setDefaultName(String defaultName) {

        // Null becomes an empty string. setText also fires the text watcher, so the enclosing
        // view's listener sees the default name too.
        setText(defaultName == null ? "" : defaultName);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
