/*
 * On click, removes focus from both sign-in text fields, then hides the soft keyboard through
 * SoftInputHelper. It passes the sign-in view's root view, the stored context and false to
 * toggleSoftInput.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;

import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;

public final class SignInClearFocusListener implements View.OnClickListener {
    public final SignInViewV2Impl signInView;

    public final Context context;

    public SignInClearFocusListener(final SignInViewV2Impl signInView, final Context context) {
        this.signInView = signInView;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        signInView.emailEditText.clearFocus();
        signInView.passwordEditText.clearFocus();
        SoftInputHelper.toggleSoftInput(signInView.getRootView(), this.context, false);
    }
}
