/*
 * On click, clears focus from the sign-up email field only, then hides the soft keyboard. It
 * passes the sign-up view itself, rather than its root view, to SoftInputHelper along with the
 * stored context.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;

import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpClearFocusListener implements View.OnClickListener {
    public final SignUpViewV2Impl signUpView;

    public final Context context;

    public SignUpClearFocusListener(final SignUpViewV2Impl signUpView, final Context context) {
        this.signUpView = signUpView;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        signUpView.emailEditText.clearFocus();
        SoftInputHelper.toggleSoftInput(signUpView, this.context, false);
    }
}
