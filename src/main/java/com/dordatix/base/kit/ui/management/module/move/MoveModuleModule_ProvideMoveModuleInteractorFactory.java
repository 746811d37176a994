/*
 * Supplies the Interactor to Dagger on demand. It keeps the module and one Provider per
 * dependency, and each get call pulls fresh values from all five providers and passes them through
 * proxyProvideMoveModuleInteractor to the module's static provide method. create is a static way
 * to build the factory, and the proxy can also be called directly when the dependencies are
 * already at hand. A null result from the provide method causes an exception instead of being
 * returned.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoveModuleModule_ProvideMoveModuleInteractorFactory implements Factory<MoveModuleContract.Interactor> {
  private final MoveModuleModule module;

  private final Provider<RoomFilterManager> roomFilterManagerProvider;

  private final Provider<FormattedErrorManager> formattedErrorManagerProvider;

  private final Provider<GlobalDispatcher> globalDispatcherProvider;

  private final Provider<HomeNotifier> homeNotifierProvider;

  private final Provider<ModuleNotifier> moduleNotifierProvider;

  /**
   * Only stores the providers; no dependency is requested until get is called.
   */
  public MoveModuleModule_ProvideMoveModuleInteractorFactory(MoveModuleModule module,
      Provider<RoomFilterManager> roomFilterManagerProvider,
      Provider<FormattedErrorManager> formattedErrorManagerProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider,
      Provider<HomeNotifier> homeNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
    this.module = module;
    this.roomFilterManagerProvider = roomFilterManagerProvider;
    this.formattedErrorManagerProvider = formattedErrorManagerProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
    this.homeNotifierProvider = homeNotifierProvider;
    this.moduleNotifierProvider = moduleNotifierProvider;
  }

  @Override
  public MoveModuleContract.Interactor get() {
    // Every get call builds a new Interactor, because the provide method constructs one per call.
    return proxyProvideMoveModuleInteractor(module, roomFilterManagerProvider.get(), formattedErrorManagerProvider.get(), globalDispatcherProvider.get(), homeNotifierProvider.get(), moduleNotifierProvider.get());
  }

  public static MoveModuleModule_ProvideMoveModuleInteractorFactory create(MoveModuleModule module,
      Provider<RoomFilterManager> roomFilterManagerProvider,
      Provider<FormattedErrorManager> formattedErrorManagerProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider,
      Provider<HomeNotifier> homeNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
    return new MoveModuleModule_ProvideMoveModuleInteractorFactory(module, roomFilterManagerProvider, formattedErrorManagerProvider, globalDispatcherProvider, homeNotifierProvider, moduleNotifierProvider);
  }

  public static MoveModuleContract.Interactor proxyProvideMoveModuleInteractor(
      MoveModuleModule instance, RoomFilterManager roomFilterManager,
      FormattedErrorManager formattedErrorManager, GlobalDispatcher dispatcher,
      HomeNotifier homeNotifier, ModuleNotifier moduleNotifier) {
    // checkNotNull throws with this message when the provide method returns null, since that
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(MoveModuleModule.provideMoveModuleInteractor(roomFilterManager, formattedErrorManager, dispatcher, homeNotifier, moduleNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
