/*
 * Routes the keyboard's Next action on the sign-up email field to onEmailNextClicked with the
 * source TextView and returns true to consume it. Other actions return false and keep the editor's
 * default behaviour.
 */
package app.navigation2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpEmailEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpViewV2Impl signUpView;

    public SignUpEmailEditorActionListener(final SignUpViewV2Impl signUpView) {
        this.signUpView = signUpView;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == EditorInfo.IME_ACTION_NEXT) {
            signUpView.onEmailNextClicked(textView);
            return true;
        }
        return false;
    }
}
