/*
 * Supplies the default sign-in parts. It keeps the context, AuthManager, MgtClient, auth scopes,
 * App and LogOutManager given at construction and hands them all to a DefaultSignInInteractorImpl.
 * The sign-in and sign-up views are built from whatever context the caller passes in.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.mgt.MgtClient;

import java.util.EnumSet;

public class DefaultSignConfiguration implements SignConfiguration {

    protected final AuthManager authManager;
    protected final MgtClient mgtClient;
    protected final EnumSet<AuthScope> scopes;
    protected final LogOutManager logOutManager;
    protected final Context context;
    private final App app;

    /**
     * Constructor.
     * @param authManager the auth manager instance.
     * @param mgtClient the mgt client instance.
     * @param scopes the auth scopes to request
     */
    public DefaultSignConfiguration(@NonNull final Context context, @NonNull final AuthManager authManager,
                                    @NonNull final MgtClient mgtClient, @NonNull final EnumSet<AuthScope> scopes,
                                    @NonNull final App app, @NonNull final LogOutManager logOutManager) {
        this.context = context;
        this.authManager = authManager;
        this.mgtClient = mgtClient;
        this.scopes = scopes;
        this.app = app;
        this.logOutManager = logOutManager;
    }

    @Override
    public SignContract.Interactor getInteractor() {
        // A new interactor is made on every call, so each has its own view binding and its own
        // Handler bound to the Looper of the thread that calls this method.
        return new DefaultSignInInteractorImpl(context, authManager, mgtClient, scopes, app, logOutManager);
    }

    @Override
    public SignInView getSignInView(@NonNull final Context context) {
        // Uses the context argument rather than the stored one, so the view is tied to the
        // caller's context instead of the one kept for the interactor.
        return new DefaultSignInView(context);
    }

    @Override
    public SignUpView getSignUpView(@NonNull final Context context) {
        return new DefaultSignUpView(context);
    }
}
