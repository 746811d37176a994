/*
 * Builds the auto-login interactor from an auth manager, creating a new instance on each call.
 */
package com.dordatix.dordatix.v2.autologin;

import com.dordatix.auth.AuthManager;

public class AutoLoginModule {

    public static AutoLoginContract.Interactor provideAutoLoginInteractor(AuthManager authManager) {
        return new AutoLoginInteractorImpl(authManager);
    }
}
