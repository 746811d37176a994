/*
 * Submits the sign-in credentials when the keyboard's Send action fires and returns true to mark
 * the action handled. Any other action returns false, so the editor's default handling still runs.
 */
package app.navigation2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
    public final SignInViewV2Impl signInView;

    public SignInEditorActionListener(final SignInViewV2Impl signInView) {
        this.signInView = signInView;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == EditorInfo.IME_ACTION_SEND) {
            signInView.submitCredentials();
            return true;
        }
        return false;
    }
}
