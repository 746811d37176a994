/*
 * Dagger module that binds the Interactor to a new AutoLoginInteractorImpl built from the injected
 * Context and AuthManager. The method is unscoped, so each injection gets its own instance.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.auth.AuthManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AutoLoginModule {
    @Provides
    public AutoLoginContract.Interactor provideAutoLoginInteractor(@NonNull final Context context,
                                                                   @NonNull final AuthManager authManager) {
        return new AutoLoginInteractorImpl(context, authManager);
    }
}
