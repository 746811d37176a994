package com.dordatix.base.request.api.interactors;

/**
 * Outcome of an account creation started through {@link SignInteractor}: on success the view signs
 * the new account in; each error is shown by its show* callback.
 */
public interface SignUpPresenter extends SignInPresenter {

    default void onSignUpSuccess() {
        signIn();
    }

    /** Signs in with the account just created. */
    default void signIn() {}

    default void onEmailAlreadyExists() {
        showInvalidCredentials();
    }

    default void onSignUpError() {
        showUnknownError();
    }

    @Override
    default void onNoConnection() {
        showConnectionError();
    }

    @Override
    default void onTooManyConnections() {
        showServerError();
    }

    default void showInvalidCredentials() {}

    default void showUnknownError() {}

    default void showConnectionError() {}

    default void showServerError() {}

    default void showNetworkError() {}

    default void showTimeoutError() {}

    default void showOfflineError() {}
}
