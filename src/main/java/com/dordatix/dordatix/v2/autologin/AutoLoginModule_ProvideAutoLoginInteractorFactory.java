/*
 * Dagger factory that yields an auto-login interactor by calling the module's static provider with
 * an auth manager taken from its provider. Each get creates a new interactor, since nothing is
 * cached here.
 */
package com.dordatix.dordatix.v2.autologin;

import android.content.Context;

import com.dordatix.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoLoginModule_ProvideAutoLoginInteractorFactory implements Factory<AutoLoginContract.Interactor> {

    private final AutoLoginModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AuthManager> authManagerProvider;

    private AutoLoginModule_ProvideAutoLoginInteractorFactory(AutoLoginModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Static creation entry point, needed because the constructor is private.
     */
    public static AutoLoginModule_ProvideAutoLoginInteractorFactory create(AutoLoginModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
        return new AutoLoginModule_ProvideAutoLoginInteractorFactory(module, contextProvider, authManagerProvider);
    }

    @Override
    public final AutoLoginContract.Interactor get() {
        contextProvider.get(); // the context is requested but not used by the module
        // Throws a NullPointerException with this message if the provider method returns null; the
        // module shown always returns a new object.
        return Preconditions.checkNotNull( AutoLoginModule.provideAutoLoginInteractor(authManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
