/*
 * Re-checks the password pair after every edit of a DefaultSignUpView field, and does nothing when
 * no listener is set.
 */
package com.dordatix.base.kit.intent.sign;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignUpPasswordConfirmWatcher implements TextWatcher {
    public final DefaultSignUpView view;

    public SignUpPasswordConfirmWatcher(DefaultSignUpView view) {
        super();
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DefaultSignUpView v = view;
        SignUpView.Listener listener = v.signListener;
        if (listener != null) {
            // The first argument is the password input's current text and the second is this
            // field's text, so the listeners shown call validatePasswordMatch(password,
            // confirmation, true).
            listener.onPasswordNext(v.passwordInput.getText().toString(), editable.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
