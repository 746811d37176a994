/*
 * Contract between a sign-in screen and whatever drives it: errors and field state are pushed into
 * the view, and user actions come back through Listener.
 */
package com.dordatix.base.kit.intent.sign;

import android.view.View;

public interface SignInView {
    void setListener(Listener listener);
    void setEmailError(CharSequence error);
    void setPasswordError(CharSequence error);
    void enableSubmit();
    void clearFields();
    View getView();

    interface Listener {
        void onCancel();
        void onSignUp(String email);
        void onSignIn(String email, String password);
        void onForgotPassword(String email);
    }
}
