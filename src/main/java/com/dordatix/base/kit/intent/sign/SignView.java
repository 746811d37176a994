/*
 * Operations a sign screen exposes: field errors, loading state, dialogs, consents, URL opening
 * and form actions. SignInPresenter holds one as its view and calls openUrl on it.
 */
package com.dordatix.base.kit.intent.sign;

import android.net.Uri;

import app.di.DialogReasons;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;
import java.util.Set;

public interface SignView {
    /**
     * SingleTabSignView only stores these values and reads tab and viewFactory when attached; tab
     * is 0 for sign-in and 1 for sign-up.
     */
    void bind(SignViewFactory viewFactory, SignPresenterHandle presenter, int tab);

    void setListener(SignViewListener listener);

    interface SignViewListener {
    }

    void setEmailError(String error);

    void setPasswordError(String error);

    void setConfirmationPasswordError(String confirmationPasswordError);

    void clearErrors();

    void cancelSignIn();

    void showError(FormattedError error);

    void showLoading(boolean loading);

    void showSessionEnded(DialogReasons.DialogReason reason);

    void openUrl(Uri url);

    void setConsents(ArrayList consents);

    void resetSignUpForm();

    void setConsentStates(int tosIndex, boolean[] consentsStates, Set<String> loadedCountryCodes);

    void submitCurrentTab();

    void submitSignUp();

    boolean isFormValid();
}
