/*
 * Callbacks through which a sign-in attempt reports success or exactly one kind of failure.
 */
package com.dordatix.legacy.base.request.api.interactors;

public interface SignInPresenter {
    void onSignInSucceed();

    void displaySignInTooManyRetriesError();

    void displayServerUnavailableError();

    void displaySignInNoConnectionError();

    void displaySignInError();
}
