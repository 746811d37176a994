/*
 * Forwards the full text of a DefaultSignUpView field to its listener's onForgotPassword after
 * each edit, and ignores it when no listener is set; the sign-up listeners shown answer with the
 * presenter's checkPasswordStrength.
 */
package com.dordatix.base.kit.intent.sign;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignUpFieldWatcher implements TextWatcher {
    public final DefaultSignUpView view;

    public SignUpFieldWatcher(DefaultSignUpView view) {
        super();
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SignUpView.Listener listener = view.signListener;
        if (listener != null) {
            listener.onForgotPassword(editable.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
