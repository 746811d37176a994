/*
 * Each get call asks the provider for a Context and builds a fresh interactor through
 * WelcomeModule's static method, so nothing is cached here.
 */
package com.dordatix.dordatix.welcome;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeInteractorFactory implements Factory<WelcomeContract.Interactor> {
    private final WelcomeModule module;
    private final Provider<Context> contextProvider;

    private WelcomeModule_ProvideWelcomeInteractorFactory(WelcomeModule welcomeModule, Provider<Context> provider) {
        this.module = welcomeModule;
        this.contextProvider = provider;
    }

    public static WelcomeModule_ProvideWelcomeInteractorFactory create(WelcomeModule welcomeModule, Provider<Context> provider) {
        return new WelcomeModule_ProvideWelcomeInteractorFactory(welcomeModule, provider);
    }

    @Override
    public final WelcomeContract.Interactor get() {
        // checkNotNull throws NullPointerException with this message if the module method ever
        // returns null.
        return Preconditions.checkNotNull(WelcomeModule.provideWelcomeInteractor(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
