/*
 * Contract between a multi-step sign-up screen and whatever drives it. Errors, password strength
 * and consent items are pushed into the view, and the email step, the password step and account
 * creation are reported back through Listener.
 */
package com.dordatix.base.kit.intent.sign;

import android.view.View;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public interface SignUpView {
    void setListener(Listener listener);
    void setEmailError(CharSequence error);
    void setPasswordError(CharSequence error);
    void setConfirmationPasswordError(CharSequence error);
    void enableNextButton();
    /**
     * The default does nothing, so implementations that show no strength feedback need not
     * override it.
     */
    default void updatePasswordStrength(int strength, boolean[] rules, Set<String> messages) {}
    void setConsents(List<ConsentItem> consents);
    void shakeConsents();
    void clearFields();
    View getView();
    /**
     * Returns whether the view consumed a back step itself; the default false reports that nothing
     * was handled.
     */
    default boolean goBack() {
        return false;
    }
    void resetState();

    interface Listener {
        void onForgotPassword(String email);
        void onSignUp(String email);
        void onEmailNext(String email);
        void onPasswordNext(String email, String password);
        void onCreateAccount(String email, String name, String password, List<ConsentItem> consents, Locale locale, String countryCode);
    }
}
