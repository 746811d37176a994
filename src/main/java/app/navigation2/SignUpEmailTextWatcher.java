/*
 * After every edit, sends the whole current email text to the sign-up view's listener through
 * onSignUp, and skips this when no listener is set. The before-change and on-change hooks are
 * empty, so only the text after each change is reported.
 */
package app.navigation2;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpEmailTextWatcher implements TextWatcher {
    public final SignUpViewV2Impl signUpView;

    public SignUpEmailTextWatcher(final SignUpViewV2Impl signUpView) {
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
        if (signUpView.listener != null) {
            signUpView.listener.onSignUp(editable.toString());
        }
    }
}
