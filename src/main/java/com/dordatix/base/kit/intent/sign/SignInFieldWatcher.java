/*
 * Forwards the full text of a DefaultSignInView field to its listener's onForgotPassword after
 * each edit, and skips it when no listener is set; the sign-in listeners shown then call the
 * presenter's validatePasswordPresent.
 */
package com.dordatix.base.kit.intent.sign;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignInFieldWatcher implements TextWatcher {
    public final DefaultSignInView view;

    public SignInFieldWatcher(DefaultSignInView view) {
        super();
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SignInView.Listener listener = view.signListener;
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
