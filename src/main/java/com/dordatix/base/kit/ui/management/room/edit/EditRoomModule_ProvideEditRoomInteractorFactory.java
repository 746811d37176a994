/*
 * Dagger Factory that produces an Interactor by calling EditRoomModule.provideEditRoomInteractor.
 * It holds one Provider for each of the seven dependencies. Calling get() resolves all of them and
 * passes them to the static proxy, which rejects a null result. Nothing is cached, so every call
 * builds a fresh interactor.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditRoomModule_ProvideEditRoomInteractorFactory implements Factory<EditRoomContract.Interactor> {
  private final EditRoomModule module;

  private final Provider<RoomFilterManager> roomFilterManagerProvider;

  private final Provider<FormattedErrorManager> errorManagerProvider;

  private final Provider<GlobalDispatcher> dispatcherProvider;

  private final Provider<HomeNotifier> homeNotifierProvider;

  private final Provider<RoomListNotifier> roomListNotifierProvider;

  private final Provider<RoomNotifier> roomNotifierProvider;

  private final Provider<ModuleNotifier> moduleNotifierProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs, so building the factory
   * creates no managers or notifiers.
   */
  public EditRoomModule_ProvideEditRoomInteractorFactory(EditRoomModule module,
      Provider<RoomFilterManager> roomFilterManagerProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<HomeNotifier> homeNotifierProvider,
      Provider<RoomListNotifier> roomListNotifierProvider,
      Provider<RoomNotifier> roomNotifierProvider,
      Provider<ModuleNotifier> moduleNotifierProvider) {
    this.module = module;
    this.roomFilterManagerProvider = roomFilterManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.homeNotifierProvider = homeNotifierProvider;
    this.roomListNotifierProvider = roomListNotifierProvider;
    this.roomNotifierProvider = roomNotifierProvider;
    this.moduleNotifierProvider = moduleNotifierProvider;
  }

  @Override
  public EditRoomContract.Interactor get() {
    // Each provider is asked in parameter order on every call. Because the provide method
    // constructs a new object, two get() calls return two separate interactors.
    return proxyProvideEditRoomInteractor(module, roomFilterManagerProvider.get(), errorManagerProvider.get(), dispatcherProvider.get(), homeNotifierProvider.get(), roomListNotifierProvider.get(), roomNotifierProvider.get(), moduleNotifierProvider.get());
  }

  public static EditRoomModule_ProvideEditRoomInteractorFactory create(EditRoomModule module,
      Provider<RoomFilterManager> roomFilterManagerProvider,
      Provider<FormattedErrorManager> errorManagerProvider,
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<HomeNotifier> homeNotifierProvider,
      Provider<RoomListNotifier> roomListNotifierProvider,
      Provider<RoomNotifier> roomNotifierProvider,
      Provider<ModuleNotifier> moduleNotifierProvider) {
    // Static entry point that does exactly what the constructor does, letting a component wire the
    // factory without naming the constructor.
    return new EditRoomModule_ProvideEditRoomInteractorFactory(module, roomFilterManagerProvider, errorManagerProvider, dispatcherProvider, homeNotifierProvider, roomListNotifierProvider, roomNotifierProvider, moduleNotifierProvider);
  }

  /**
   * Callable without a factory instance, for wiring that already holds the resolved dependencies.
   * The provide method it targets is static, so it is invoked on the class.
   */
  public static EditRoomContract.Interactor proxyProvideEditRoomInteractor(EditRoomModule instance,
      RoomFilterManager roomFilterManager, FormattedErrorManager errorManager,
      GlobalDispatcher dispatcher, HomeNotifier homeNotifier,
      RoomListNotifier roomListNotifier, RoomNotifier roomNotifier,
      ModuleNotifier moduleNotifier) {
    // checkNotNull throws a NullPointerException with this message when the provide method returns
    // null. Since provideEditRoomInteractor always constructs a new object, the check passes on
    // every call.
    return Preconditions.checkNotNull(EditRoomModule.provideEditRoomInteractor(roomFilterManager, errorManager, dispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
