/*
 * Runs account creation through the management client and sign-in through the auth manager. Each
 * failure is sorted into one presenter callback by a fixed order of checks. signIn and signUp take
 * the other presenter generation. They wrap it in an adapter for the matching legacy method, so
 * the error sorting exists only once. clearAccountData wipes shared storage, drops push
 * registration and logs out, in that order.
 */
package com.dordatix.legacy.base.request.api.interactors;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.mgt.MgtClient;
import com.dordatix.storage.StorageManager;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Implements both interactor generations, so one instance can serve callers written against either
 * set of presenters.
 */
public class SignInteractorImpl implements SignInteractor, com.dordatix.base.request.api.interactors.SignInteractor {
    private final AuthManager authManager;
    private final MgtClient mgtClient;
    /**
     * Handed unchanged to every login call; the sign-up path never uses them.
     */
    private final EnumSet<AuthScope> authScopes;
    private final StorageManager storageManager;
    private final FCMRegistration fcmRegistration;

    public SignInteractorImpl(AuthManager authManager, MgtClient mgtClient, EnumSet<AuthScope> authScopes, StorageManager storageManager, FCMRegistration fcmRegistration) {
        this.authManager = authManager;
        this.mgtClient = mgtClient;
        this.authScopes = authScopes;
        this.storageManager = storageManager;
        this.fcmRegistration = fcmRegistration;
    }

    @Override
    public void signUpAction(String userMail, String userPassword, boolean isMailOptinChecked, boolean isTermsOfUseOptinChecked, final SignUpPresenter presenter) {
        // Both locale arguments receive the same device default locale string, for example
        // "en_US".
        mgtClient.addUser(userMail, userPassword, Locale.getDefault().toString(), Locale.getDefault().toString(), isMailOptinChecked, isTermsOfUseOptinChecked, new MgtClient.MgtResponse<Void>() {
            @Override
            public void onMgtSuccess(Void irrelevant) {
                // A null presenter is allowed; the outcome is then simply not reported.
                if (presenter != null) {
                    presenter.onSignUpSucceed();
                }
            }

            @Override
            public boolean onMgtFailure(RequestError error, boolean possibleRetry) {
                new StringBuilder("error.AuthError: ").append(error.authError());
                if (presenter != null) {
                    // Too many connections is checked first, so it wins even when an error code is
                    // also set. Next come email already exists, then service unavailable, and last
                    // the high-level classification.
                    if (error.authError() != null && error.authError() == AuthError.TooManyConnections) {
                        presenter.displaySignUpTooManyRetries();
                    } else if (error.errorCode() == ErrorCode.EmailAlreadyExists) {
                        presenter.displaySignUpMailExists();
                    } else if (error.errorCode() == ErrorCode.ServiceUnavailable) {
                        presenter.displaySignUpServerUnavailableError();
                    } else {
                        // Only a no-connection classification gets its own message; every other
                        // high-level error falls to the generic sign-up error.
                        switch (RequestError.getHighLevelError(error)) {
                            case eNoConnection:
                                presenter.displaySignUpNoConnectionError();
                                break;

                            default:
                                presenter.displaySignUpError();
                                break;
                        }
                    }
                    // Returns true when a presenter received the failure and false when there was
                    // none; the management client gets this value.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void signInAction(String userMail, String userPassword, final SignInPresenter presenter) {
        authManager.login(userMail, userPassword, authScopes, new Listener() {
            @Override
            public void onSuccess() {
                if (presenter != null) {
                    presenter.onSignInSucceed();
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean possibleRetry) {
                new StringBuilder("error:").append(error);
                new StringBuilder("error.authError: ").append(error.authError());
                if (presenter != null) {
                    // Same precedence as sign-up, minus the email check: too many connections,
                    // then service unavailable, then no connection, else the generic error.
                    if (error.authError() != null && error.authError() == AuthError.TooManyConnections) {
                        presenter.displaySignInTooManyRetriesError();
                    } else if ((error.errorCode() != null) && (ErrorCode.ServiceUnavailable == error.errorCode())) {
                        presenter.displayServerUnavailableError();
                    } else {
                        switch (RequestError.getHighLevelError(error)) {
                            case eNoConnection:
                                presenter.displaySignInNoConnectionError();
                                break;

                            default:
                                presenter.displaySignInError();
                                break;
                        }
                    }
                    // True only when a presenter was present to take the failure; the auth
                    // listener receives this value.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * The entry screens' form of signInAction (WSViewMainMenu's demo sign-ins, the entry pager's
     * sign-in page): the same login, its outcome handed to the other presenter generation.
     */
    @Override
    public void signIn(String email, String password, final com.dordatix.base.request.api.interactors.SignInPresenter presenter) {
        // A null presenter stays null, so signInAction's null checks still drop the outcome
        // instead of calling into a null target. Otherwise each legacy callback forwards to its
        // one counterpart, for example displayServerUnavailableError to onSignInServerError.
        signInAction(email, password, presenter == null ? null : new SignInPresenter() {
            @Override
            public void onSignInSucceed() {
                presenter.onSignInSuccess();
            }

            @Override
            public void displaySignInTooManyRetriesError() {
                presenter.onTooManyConnections();
            }

            @Override
            public void displayServerUnavailableError() {
                presenter.onSignInServerError();
            }

            @Override
            public void displaySignInNoConnectionError() {
                presenter.onNoConnection();
            }

            @Override
            public void displaySignInError() {
                presenter.onSignInError();
            }
        });
    }

    /**
     * The entry pager's sign-up page's form of signUpAction. That page asks only once the terms of
     * use are accepted, so they go as accepted.
     */
    @Override
    public void signUp(String email, String password, boolean subscribeToMailing, final com.dordatix.base.request.api.interactors.SignUpPresenter presenter) {
        // The null handling matches signIn. Each legacy sign-up callback maps one to one, for
        // example displaySignUpMailExists to onEmailAlreadyExists.
        signUpAction(email, password, subscribeToMailing, true, presenter == null ? null : new SignUpPresenter() {
            @Override
            public void onSignUpSucceed() {
                presenter.onSignUpSuccess();
            }

            @Override
            public void displaySignUpTooManyRetries() {
                presenter.onTooManyConnections();
            }

            @Override
            public void displaySignUpMailExists() {
                presenter.onEmailAlreadyExists();
            }

            @Override
            public void displaySignUpServerUnavailableError() {
                presenter.showServerError();
            }

            @Override
            public void displaySignUpNoConnectionError() {
                presenter.onNoConnection();
            }

            @Override
            public void displaySignUpError() {
                presenter.onSignUpError();
            }
        });
    }

    @Override
    public void clearAccountData() {
        // Local shared storage is cleared first, then the push registration is dropped with no
        // completion callback, then the auth session ends.
        storageManager.getSharedStorage().clear();
        fcmRegistration.unregister(null);
        authManager.logout();
    }
}
