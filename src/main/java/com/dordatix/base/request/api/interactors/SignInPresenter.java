package com.dordatix.base.request.api.interactors;

/**
 * Outcome of a sign-in started through {@link SignInteractor}. Views override the callbacks they
 * show; each callback the interactor calls hands on to its other names when not overridden
 * (onSignInSuccess to onSignInSucceeded, onSignInError to onSignInFailure to onSignInAuthError,
 * onNoConnection to onSignInConnectionError to onSignInNetworkError, onTooManyConnections to
 * onSignInServerError to onSignInTimeout).
 */
public interface SignInPresenter {

    default void onSignInSuccess() {
        onSignInSucceeded();
    }

    default void onSignInSucceeded() {}

    /** Wrong e-mail or password. */
    default void onSignInError() {
        onSignInFailure();
    }

    default void onSignInFailure() {
        onSignInAuthError();
    }

    default void onSignInAuthError() {}

    /** The server could not be reached. */
    default void onNoConnection() {
        onSignInConnectionError();
    }

    default void onSignInConnectionError() {
        onSignInNetworkError();
    }

    default void onSignInNetworkError() {}

    /** The server refused further attempts for now. */
    default void onTooManyConnections() {
        onSignInServerError();
    }

    default void onSignInServerError() {
        onSignInTimeout();
    }

    default void onSignInTimeout() {}
}
