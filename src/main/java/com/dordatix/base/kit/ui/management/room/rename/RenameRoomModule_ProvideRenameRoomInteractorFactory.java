/*
 * Produces interactors for the dependency graph by taking each dependency from its provider and
 * handing them to the module's static method. Each get call asks all four providers again and
 * builds a new interactor. A null result is turned into an exception rather than returned.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenameRoomModule_ProvideRenameRoomInteractorFactory implements Factory<RenameRoomContract.Interactor> {
  private final RenameRoomModule module;

  private final Provider<HomeNotifier> homeNotifierProvider;

  private final Provider<RoomNotifier> roomNotifierProvider;

  private final Provider<FormattedErrorManager> errorManagerProvider;

  private final Provider<GlobalDispatcher> dispatcherProvider;

  public RenameRoomModule_ProvideRenameRoomInteractorFactory(RenameRoomModule module,
      Provider<HomeNotifier> homeNotifierProvider, Provider<RoomNotifier> roomNotifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider) {
    this.module = module;
    this.homeNotifierProvider = homeNotifierProvider;
    this.roomNotifierProvider = roomNotifierProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RenameRoomContract.Interactor get() {
    // Dependencies are fetched in the order home notifier, room notifier, error manager,
    // dispatcher, which matches the module method's parameter order.
    return proxyProvideRenameRoomInteractor(module, homeNotifierProvider.get(), roomNotifierProvider.get(), errorManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Gives the same object as calling the constructor with these arguments.
   */
  public static RenameRoomModule_ProvideRenameRoomInteractorFactory create(RenameRoomModule module,
      Provider<HomeNotifier> homeNotifierProvider, Provider<RoomNotifier> roomNotifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider) {
    return new RenameRoomModule_ProvideRenameRoomInteractorFactory(module, homeNotifierProvider, roomNotifierProvider, errorManagerProvider, dispatcherProvider);
  }

  public static RenameRoomContract.Interactor proxyProvideRenameRoomInteractor(
      RenameRoomModule instance, HomeNotifier homeNotifier, RoomNotifier roomNotifier,
      FormattedErrorManager errorManager, GlobalDispatcher dispatcher) {
    // checkNotNull throws a NullPointerException with this message if the module returns null; the
    // module returns a constructor result, which cannot be null.
    return Preconditions.checkNotNull(RenameRoomModule.provideRenameRoomInteractor(homeNotifier, roomNotifier, errorManager, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
