/*
 * After every edit to the sign-up password, updates the view's first-password indication from the
 * text length, then passes the full text to the listener's onForgotPassword when a listener is
 * set. The indication updates even when no listener exists.
 */
package app.navigation2;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpPasswordTextWatcher implements TextWatcher {
    public final SignUpViewV2Impl signUpView;

    public SignUpPasswordTextWatcher(final SignUpViewV2Impl signUpView) {
        this.signUpView = signUpView;
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        signUpView.setFirstPasswordIndication(editable.length());
        if (signUpView.listener != null) {
            signUpView.listener.onForgotPassword(editable.toString());
        }
    }
}
