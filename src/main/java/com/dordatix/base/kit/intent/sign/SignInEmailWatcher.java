/*
 * Forwards the full text of a DefaultSignInView field to its listener's onSignUp after each edit,
 * and does nothing while no listener is set; in the listeners shown, onSignUp asks the presenter
 * to validateEmail.
 */
package com.dordatix.base.kit.intent.sign;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignInEmailWatcher implements TextWatcher {
    public final DefaultSignInView view;

    public SignInEmailWatcher(DefaultSignInView view) {
        super();
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SignInView.Listener listener = view.signListener;
        if (listener != null) {
            listener.onSignUp(editable.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
