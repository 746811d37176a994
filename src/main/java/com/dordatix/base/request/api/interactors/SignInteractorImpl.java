/*
 * Turns sign-up and sign-in into AuthManager calls and maps each outcome to one presenter
 * callback. Sign-in uses the scope set fixed at construction. Errors are checked in order: too
 * many connections first, then, for sign-up only, email already exists, then the high-level
 * category. In that category only no-connection has its own callback, and every other error
 * becomes the generic error callback.
 */
package com.dordatix.base.request.api.interactors;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.gcm.GcmRegistration;
import com.dordatix.base.tools.storage.StorageManager;

import java.util.EnumSet;
import java.util.Locale;

public class SignInteractorImpl implements SignInteractor
{
    private final AuthManager authManager;
    private final EnumSet<AuthScope> scopes;
    private final StorageManager storageManager;
    private final GcmRegistration gcmRegistration;

    public SignInteractorImpl(AuthManager authManager, EnumSet<AuthScope> scopes, StorageManager storageManager, GcmRegistration gcmRegistration)
    {
        this.authManager = authManager;
        this.scopes = scopes;
        this.storageManager = storageManager;
        this.gcmRegistration = gcmRegistration;
    }

    @Override
    public final void signUp(String email, String password, boolean subscribeToMailing, final SignUpPresenter presenter)
    {
        // Both app identifier arguments receive the default locale string, such as en_US, so the
        // value depends on the device settings.
        authManager.signUp(email, password, Locale.getDefault().toString(), Locale.getDefault().toString(), subscribeToMailing, new Listener()
        {
            @Override
            public final void onSuccess()
            {
                if (presenter != null) {
                    presenter.onSignUpSuccess();
                }
            }

            @Override
            public final boolean onError(RequestError error, boolean connectionRestored)
            {
                // The error counts as handled whenever a presenter exists, whichever callback
                // fired. False is returned only when the presenter is null, and
                // AuthManagerImpl.signUp passes that back as its failure result.
                boolean b = false;
                if (presenter != null)
                {
                    b = true;
                    // Too many connections takes precedence over the error code and the high-level
                    // category.
                    if (error.authError() != null && error.authError() == AuthError.TooManyConnections)
                    {
                        presenter.onTooManyConnections();
                    }
                    else if (error.errorCode() == ErrorCode.EmailAlreadyExists)
                    {
                        presenter.onEmailAlreadyExists();
                    }
                    else
                    {
                        // Every category other than eNoConnection falls through to onSignUpError.
                        switch (RequestError.getHighLevelError(error))
                        {
                            case eNoConnection:
                                presenter.onNoConnection();
                                break;

                            default:
                                presenter.onSignUpError();
                                break;
                        }
                    }
                }
                return b;
            }
        });
    }

    @Override
    public final void signIn(String email, String password, final SignInPresenter presenter)
    {
        // The same scope set, given at construction, is requested on every sign-in.
        authManager.signIn(email, password, scopes, new Listener()
        {
            @Override
            public final void onSuccess()
            {
                if (presenter != null)
                {
                    presenter.onSignInSuccess();
                }
            }

            @Override
            public final boolean onError(RequestError error, boolean connectionRestored)
            {
                boolean b;
                // The handled result follows the same rule as sign-up: true with a presenter and
                // false without one. There is no email-exists branch here.
                if (presenter != null) {
                    b = true;
                    if (error.authError() != null && error.authError() == AuthError.TooManyConnections)
                    {
                        presenter.onTooManyConnections();
                    }
                    else
                    {
                        // Every category other than eNoConnection falls through to onSignInError.
                        switch (RequestError.getHighLevelError(error))
                        {
                            case eNoConnection:
                                presenter.onNoConnection();
                                break;

                            default:
                                presenter.onSignInError();
                                break;
                        }
                    }
                }
                else
                {
                    b = false;
                }
                return b;
            }
        });
    }
}
