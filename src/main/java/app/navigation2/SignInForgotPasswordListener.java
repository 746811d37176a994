/*
 * On click, calls onCancel on the sign-in view's listener. When no listener is set, the click does
 * nothing.
 */
package app.navigation2;

import android.view.View;

import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;

public final class SignInForgotPasswordListener implements View.OnClickListener {
    public final SignInViewV2Impl signInView;

    public SignInForgotPasswordListener(final SignInViewV2Impl signInView) {
        this.signInView = signInView;
    }

    @Override
    public final void onClick(final View view) {
        if (signInView.listener != null) {
            signInView.listener.onCancel();
        }
    }
}
