/*
 * Lets Dagger build the interactor on demand: it holds one Provider per dependency of
 * provideRemoveModuleInteractor and, on each get, fetches all four and passes them to that static
 * method. create and the constructor differ only in call style.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoveModuleModule_ProvideRemoveModuleInteractorFactory
        implements Factory<RemoveModuleContract.Interactor> {
  private final RemoveModuleModule module;
  /**
   * Providers are stored rather than values, so no dependency is resolved until get is called.
   */
  private final Provider<GlobalDispatcher> dispatcherProvider;
  private final Provider<ModuleRemover> removerProvider;
  private final Provider<FormattedErrorManager> errorManagerProvider;
  private final Provider<ModuleNotifier> notifierProvider;

  public RemoveModuleModule_ProvideRemoveModuleInteractorFactory(
      RemoveModuleModule module,
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<ModuleRemover> removerProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<ModuleNotifier> notifierProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.removerProvider = removerProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Dependencies are fetched on every call, so any sharing of instances is left to the providers
   * themselves.
   */
  @Override
  public RemoveModuleContract.Interactor get() {
    return proxyProvideRemoveModuleInteractor(
        module,
        dispatcherProvider.get(),
        removerProvider.get(),
        errorManagerProvider.get(),
        notifierProvider.get());
  }

  public static RemoveModuleModule_ProvideRemoveModuleInteractorFactory create(
      RemoveModuleModule module,
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<ModuleRemover> removerProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<ModuleNotifier> notifierProvider) {
    return new RemoveModuleModule_ProvideRemoveModuleInteractorFactory(module, dispatcherProvider, removerProvider, errorManagerProvider, notifierProvider);
  }

  /** Proxies {@link RemoveModuleModule#provideRemoveModuleInteractor(GlobalDispatcher, ModuleRemover, FormattedErrorManager, ModuleNotifier)}. */
  public static RemoveModuleContract.Interactor proxyProvideRemoveModuleInteractor(
      RemoveModuleModule instance,
      GlobalDispatcher dispatcher,
      ModuleRemover remover,
      FormattedErrorManager errorManager,
      ModuleNotifier notifier) {
    // A null result throws NullPointerException with this message instead of reaching the
    // fragment's field.
    return Preconditions.checkNotNull(
        RemoveModuleModule.provideRemoveModuleInteractor(dispatcher, remover, errorManager, notifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
