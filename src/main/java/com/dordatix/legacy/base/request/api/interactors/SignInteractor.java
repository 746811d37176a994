/*
 * Entry points for creating an account, signing in and wiping local account state, with outcomes
 * reported through presenters.
 */
package com.dordatix.legacy.base.request.api.interactors;

public interface SignInteractor {
    void signUpAction(String userMail, String userPassword, boolean isMailOptinChecked, boolean isTermsOfUseOptinChecked, SignUpPresenter signUpPresenter);
    void signInAction(String userMail, String userPassword, SignInPresenter presenter);
    void clearAccountData();
}
