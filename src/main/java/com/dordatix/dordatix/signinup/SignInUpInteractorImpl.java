/*
 * Keeps the attached view and clears it on detach only for that same instance, so detaching a
 * stale view leaves a newer one in place.
 */
package com.dordatix.dordatix.signinup;

import android.content.Context;

public class SignInUpInteractorImpl implements SignInUpContract.Interactor {

    private final Context context;
    private SignInUpContract.View view;

    public SignInUpInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void attachView(SignInUpContract.View view) {
        this.view = view;
    }

    @Override
    public final void detachView(SignInUpContract.View view) {
        if (this.view == view) {
            this.view = null;
        }
    }

}
