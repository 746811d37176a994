/*
 * On click, clears focus from the sign-up password field and hides the soft keyboard through
 * SoftInputHelper, using the view's root view and the stored context. The email field's focus is
 * left as it is.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;

import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpFieldClickListener implements View.OnClickListener {
    public final SignUpViewV2Impl signUpView;

    public final Context context;

    public SignUpFieldClickListener(final SignUpViewV2Impl signUpView, final Context context) {
        this.signUpView = signUpView;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        signUpView.passwordEditText.clearFocus();
        SoftInputHelper.toggleSoftInput(signUpView.getRootView(), this.context, false);
    }
}
