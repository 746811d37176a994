/*
 * Callbacks through which a sign-up attempt reports success or exactly one kind of failure.
 */
package com.dordatix.legacy.base.request.api.interactors;

public interface SignUpPresenter {
    void onSignUpSucceed();

    void displaySignUpTooManyRetries();

    void displaySignUpMailExists();

    void displaySignUpServerUnavailableError();

    void displaySignUpNoConnectionError();

    void displaySignUpError();
}
