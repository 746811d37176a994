/*
 * Contract for signing a user up or in, with outcomes reported to a presenter.
 */
package com.dordatix.base.request.api.interactors;

public interface SignInteractor
{
    void signUp(String email, String password, boolean subscribeToMailing, SignUpPresenter presenter);
    void signIn(String email, String password, SignInPresenter presenter);
}
