/*
 * Supplies RemoveSyleMexContract.Interactor instances on demand: get pulls a dispatcher, notifier
 * and error manager from their providers and passes them to RemoveSyleMexModule.provideInteractor,
 * rejecting a null result. Nothing is cached here, and provideInteractor constructs a new object
 * on each call, so every get yields a fresh interactor with its own attached-view state.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory
        implements Factory<RemoveSyleMexContract.Interactor> {

    private final RemoveSyleMexModule module;
    private final Provider<GlobalDispatcher> dispatcherProvider;
    private final Provider<HomeNotifier> notifierProvider;
    private final Provider<FormattedErrorManager> errorManagerProvider;

    /**
     * Keeps providers rather than values, so dependencies are resolved at each get rather than
     * when the factory is built.
     */
    public RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory(
            RemoveSyleMexModule module,
            Provider<GlobalDispatcher> dispatcherProvider,
            Provider<HomeNotifier> notifierProvider,
            Provider<FormattedErrorManager> errorManagerProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
        this.notifierProvider = notifierProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public RemoveSyleMexContract.Interactor get() {
        // All three dependencies are fetched again on every call, in parameter order.
        return proxyProvideRemoveSyleMexInteractor(module,
                                                      dispatcherProvider.get(),
                                                      notifierProvider.get(),
                                                      errorManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same module and providers.
     */
    public static RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory create(
            RemoveSyleMexModule module,
            Provider<GlobalDispatcher> dispatcherProvider,
            Provider<HomeNotifier> notifierProvider,
            Provider<FormattedErrorManager> errorManagerProvider) {
        return new RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory(module,
                                                                                   dispatcherProvider,
                                                                                   notifierProvider,
                                                                                   errorManagerProvider);
    }

    public static RemoveSyleMexContract.Interactor proxyProvideRemoveSyleMexInteractor(
            RemoveSyleMexModule instance,
            GlobalDispatcher dispatcher,
            HomeNotifier notifier,
            FormattedErrorManager errorManager) {
        // checkNotNull throws NullPointerException with this message on a null result;
        // provideInteractor always returns a newly constructed object, so the check passes here.
        return Preconditions.checkNotNull(RemoveSyleMexModule.provideInteractor(dispatcher, notifier, errorManager),"Cannot return null from a non-@Nullable @Provides method");
    }
}
