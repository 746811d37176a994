/*
 * Dagger factory that builds an ErrorContract.Interactor through ErrorModule's provider method.
 */
package com.dordatix.base.kit.ui.error;

import com.dordatix.base.kit.error.FormattedErrorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorModule_ProvideErrorInteractorFactory implements Factory<ErrorContract.Interactor> {

    private final ErrorModule module;
    private final Provider<FormattedErrorManager> managerProvider;

    public ErrorModule_ProvideErrorInteractorFactory(ErrorModule module,
                                                     Provider<FormattedErrorManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public ErrorContract.Interactor get() {
        // Each call to get pulls a manager from its provider and builds a new interactor; nothing
        // is cached here.
        return proxyProvideErrorInteractor(module, managerProvider.get());
    }

    public static ErrorModule_ProvideErrorInteractorFactory create(ErrorModule module,
                                                                   Provider<FormattedErrorManager> managerProvider) {
        return new ErrorModule_ProvideErrorInteractorFactory(module, managerProvider);
    }

    /**
     * Calls the static provider with the manager. A null result is rejected with a
     * NullPointerException carrying the message below.
     */
    public static ErrorContract.Interactor proxyProvideErrorInteractor(ErrorModule instance,
                                                                       FormattedErrorManager manager) {
        return Preconditions.checkNotNull(
                ErrorModule.provideErrorInteractor(manager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
