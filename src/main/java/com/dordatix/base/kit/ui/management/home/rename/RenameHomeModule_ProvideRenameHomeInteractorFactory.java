/*
 * Builds the rename interactor on each get call by pulling the dispatcher, notifier and error
 * manager from their providers and passing them to the module's static provide method. The result
 * is checked for null so a missing value fails here rather than later.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenameHomeModule_ProvideRenameHomeInteractorFactory implements Factory<RenameHomeContract.Interactor> {

    private final RenameHomeModule module;

    private final Provider<GlobalDispatcher> dispatcherProvider;

    private final Provider<HomeNotifier> notifierProvider;

    private final Provider<FormattedErrorManager> errorManagerProvider;

    public RenameHomeModule_ProvideRenameHomeInteractorFactory(RenameHomeModule module, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> notifierProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
        this.notifierProvider = notifierProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    /**
     * No caching: each call yields a new interactor, since provideInteractor constructs one every
     * time.
     */
    @Override
    public final RenameHomeContract.Interactor get() {
        return proxyProvideRenameHomeInteractor(
                this.module,
                this.dispatcherProvider.get(),
                this.notifierProvider.get(),
                this.errorManagerProvider.get());
    }

    /**
     * Static entry point equal to the constructor.
     */
    public static RenameHomeModule_ProvideRenameHomeInteractorFactory create(RenameHomeModule module, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> notifierProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        return new RenameHomeModule_ProvideRenameHomeInteractorFactory(module, dispatcherProvider, notifierProvider, errorManagerProvider);
    }

    /**
     * checkNotNull throws a NullPointerException with the given message if provideInteractor
     * returns null.
     */
    public static RenameHomeContract.Interactor proxyProvideRenameHomeInteractor(RenameHomeModule instance, GlobalDispatcher dispatcher, HomeNotifier notifier, FormattedErrorManager errorManager) {
        return Preconditions.checkNotNull(RenameHomeModule.provideInteractor(dispatcher, notifier, errorManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
