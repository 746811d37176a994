/*
 * Builds the welcome screen's navigation Intents and forwards content requests to whichever View
 * is attached. Each call reads the view field into a local once and skips the callback when no
 * view is attached, so requests made before attachView or after detachView are dropped.
 */
package com.dordatix.dordatix.welcome;

import android.content.Context;
import android.content.Intent;

import com.dordatix.dordatix.signinup.SignInUpActivity;

public class WelcomeInteractorImpl implements WelcomeContract.Interactor {
    private WelcomeContract.View view;
    private final Context context;

    public WelcomeInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void signIn() {
        Intent intent = new Intent(this.context, SignInUpActivity.class);
        // Both flows open SignInUpActivity; the only difference from signUp is this boolean extra,
        // true here and false there.
        intent.putExtra("shouldShowSignInKey", true);
        WelcomeContract.View view = this.view;
        if (view != null) {
            view.openSignIn(intent);
        }
    }

    @Override
    public final void signUp() {
        Intent intent = new Intent(this.context, SignInUpActivity.class);
        intent.putExtra("shouldShowSignInKey", false);
        WelcomeContract.View view = this.view;
        if (view != null) {
            view.openSignUp(intent);
        }
    }

    @Override
    public final void requestPrimaryContent() {
        WelcomeContract.View view = this.view;
        if (view != null) {
            view.showPrimaryContent();
        }
    }

    @Override
    public final void attachView(final WelcomeContract.View view) {
        // Replaces any view attached earlier without any call to the old one.
        this.view = view;
    }

    @Override
    public final void detachView(final WelcomeContract.View view) {
        // The reference is cleared only when the caller is the attached view, so a late detach
        // from an older view cannot drop a newer one.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public final void requestSecondaryContent() {
        WelcomeContract.View view = this.view;
        if (view != null) {
            view.showSecondaryContent();
        }
    }
}
