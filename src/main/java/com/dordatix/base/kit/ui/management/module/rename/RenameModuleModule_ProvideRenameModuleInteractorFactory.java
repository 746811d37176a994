/*
 * Produces rename interactors on demand. get pulls one instance from each dependency provider and
 * hands them to the module's static provider method, rejecting a null result. create and the
 * constructor only store the providers, so no dependency is resolved until get is called, and each
 * get builds a separate interactor.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenameModuleModule_ProvideRenameModuleInteractorFactory implements Factory<RenameModuleContract.Interactor> {
  private final RenameModuleModule module;
  private final Provider<HomeNotifier> homeNotifierProvider;
  private final Provider<ModuleNotifier> moduleNotifierProvider;
  private final Provider<FormattedErrorManager> errorManagerProvider;
  private final Provider<GlobalDispatcher> dispatcherProvider;

  public RenameModuleModule_ProvideRenameModuleInteractorFactory(RenameModuleModule module,
      Provider<HomeNotifier> homeNotifierProvider,
      Provider<ModuleNotifier> moduleNotifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider) {
    this.module = module;
    this.homeNotifierProvider = homeNotifierProvider;
    this.moduleNotifierProvider = moduleNotifierProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RenameModuleContract.Interactor get() {
    // Each call asks every provider again, so whether dependencies are shared between interactors
    // depends on how those providers are scoped.
    return proxyProvideRenameModuleInteractor(module, homeNotifierProvider.get(), moduleNotifierProvider.get(), errorManagerProvider.get(), dispatcherProvider.get());
  }

  public static RenameModuleModule_ProvideRenameModuleInteractorFactory create(RenameModuleModule module,
      Provider<HomeNotifier> homeNotifierProvider,
      Provider<ModuleNotifier> moduleNotifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider) {
    // Stores the providers without calling any of them.
    return new RenameModuleModule_ProvideRenameModuleInteractorFactory(module, homeNotifierProvider, moduleNotifierProvider, errorManagerProvider, dispatcherProvider);
  }

  /**
   * Proxies {@code RenameModuleModule.provideInteractor()}.
   */
  public static RenameModuleContract.Interactor proxyProvideRenameModuleInteractor(RenameModuleModule instance,
      HomeNotifier homeNotifier,
      ModuleNotifier moduleNotifier,
      FormattedErrorManager errorManager,
      GlobalDispatcher dispatcher) {
    // Throws a NullPointerException with this message if provideInteractor returns null, so
    // callers of this factory always receive a non-null interactor.
    return Preconditions.checkNotNull(RenameModuleModule.provideInteractor(homeNotifier, moduleNotifier, errorManager, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
