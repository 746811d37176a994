/*
 * Defines the two sides of the sign screen. View holds the display callbacks: loading, field
 * validity, consents, sign-in success and log-out reason. Interactor holds the requests behind
 * them and is bound to a View through attach and detach.
 */
package com.dordatix.base.kit.intent.sign;

import android.net.Uri;

import com.dordatix.base.kit.core.LogOutManager;

import java.util.List;
import java.util.Locale;

public interface SignContract {

    /**
     * Interface communication between an activity and an sign interactor
     */
    interface View {void showLoading(boolean loading);
        void showError(CharSequence text);
        void showPasswordEqualitySuccess();
        void showPasswordEqualityError(CharSequence text);
        void showPasswordValiditySuccess();
        void showPasswordValidityError(CharSequence text);
        void showEmailValiditySuccess();
        void showEmailValidityError(CharSequence text);
        void showConsents(List<Consent> consents);
        void showConsentsError();
        void showForgotPasswordInstruction(Uri uri);
        void showSignInSuccess();
        void showLogOutReason(LogOutManager.Reason reason);
    }

    /**
     * Interface communication between an activity and a presenter
     */
    interface Interactor {
        void attach(View view);

        void detach(View view);

        void checkEmailValidity(String email);
        /**
         * isSignUp tells whether the check comes from the sign-up form or the sign-in form;
         * SignAdapter sets it to true and false respectively.
         */
        void checkPasswordValidity(String password, boolean isSignUp);
        void checkPasswordEquality(String password, String confirmationPassword);
        void requestConsents(Locale locale);
        void requestLogOutReason();
        void clearLogOutReason();

        void signIn(String email, String password);
        void requestForgotPasswordInstruction();
        void signUp(String email, String password, String confirmationPassword, List<Consent> consents, Locale locale, String referralCode);
    }

}
