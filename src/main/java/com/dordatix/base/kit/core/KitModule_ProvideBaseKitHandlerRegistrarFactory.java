/*
 * Supplies a HandlerRegistrar by gathering an Android Context, the base data notifier, six
 * dispatchers and two data mappers and passing them to KitModule.createSimulationRegistrar. The
 * component builds the factory with a KitModule and one Provider per input. Each get() resolves
 * all ten providers in parameter order and calls proxyProvideBaseKitHandlerRegistrar, which throws
 * NullPointerException if the registrar comes back null.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideBaseKitHandlerRegistrarFactory implements Factory<HandlerRegistrar> {
  private final KitModule module;

  /**
   * Android Context handed to the registrar as its first argument; it is resolved before any
   * notifier or dispatcher.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BaseDataNotifier> baseDataNotifierProvider;

  /**
   * The five dispatchers after this one cover homes, a single home, rooms, a single room and
   * modules; each is resolved separately on every get().
   */
  private final Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  private final Provider<HomesDispatcher> homesDispatcherProvider;

  private final Provider<HomeDispatcher> homeDispatcherProvider;

  private final Provider<RoomsDispatcher> roomsDispatcherProvider;

  private final Provider<RoomDispatcher> roomDispatcherProvider;

  private final Provider<ModuleDispatcher> moduleDispatcherProvider;

  /**
   * The two mappers are resolved last, after all dispatchers.
   */
  private final Provider<GetHomesDataMapper> getHomesDataMapperProvider;

  private final Provider<GetStatusDataMapper> getStatusDataMapperProvider;

  /**
   * Only stores the providers; no Context, dispatcher or mapper is created until get() runs.
   */
  public KitModule_ProvideBaseKitHandlerRegistrarFactory(KitModule module,
      Provider<Context> contextProvider,
      Provider<BaseDataNotifier> baseDataNotifierProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<HomesDispatcher> homesDispatcherProvider,
      Provider<HomeDispatcher> homeDispatcherProvider,
      Provider<RoomsDispatcher> roomsDispatcherProvider,
      Provider<RoomDispatcher> roomDispatcherProvider,
      Provider<ModuleDispatcher> moduleDispatcherProvider,
      Provider<GetHomesDataMapper> getHomesDataMapperProvider,
      Provider<GetStatusDataMapper> getStatusDataMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.baseDataNotifierProvider = baseDataNotifierProvider;
    this.baseDataDispatcherProvider = baseDataDispatcherProvider;
    this.homesDispatcherProvider = homesDispatcherProvider;
    this.homeDispatcherProvider = homeDispatcherProvider;
    this.roomsDispatcherProvider = roomsDispatcherProvider;
    this.roomDispatcherProvider = roomDispatcherProvider;
    this.moduleDispatcherProvider = moduleDispatcherProvider;
    this.getHomesDataMapperProvider = getHomesDataMapperProvider;
    this.getStatusDataMapperProvider = getStatusDataMapperProvider;
  }

  @Override
  public HandlerRegistrar get() {
    // Each get() makes ten provider calls, so building several registrars repeats that work unless
    // the providers are scoped. A throw from any provider stops the ones after it.
    return proxyProvideBaseKitHandlerRegistrar(module, contextProvider.get(), baseDataNotifierProvider.get(), baseDataDispatcherProvider.get(), homesDispatcherProvider.get(), homeDispatcherProvider.get(), roomsDispatcherProvider.get(), roomDispatcherProvider.get(), moduleDispatcherProvider.get(), getHomesDataMapperProvider.get(), getStatusDataMapperProvider.get());
  }

  /**
   * Static helper equal to calling the constructor; it returns a new factory every time.
   */
  public static KitModule_ProvideBaseKitHandlerRegistrarFactory create(KitModule module,
      Provider<Context> contextProvider,
      Provider<BaseDataNotifier> baseDataNotifierProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<HomesDispatcher> homesDispatcherProvider,
      Provider<HomeDispatcher> homeDispatcherProvider,
      Provider<RoomsDispatcher> roomsDispatcherProvider,
      Provider<RoomDispatcher> roomDispatcherProvider,
      Provider<ModuleDispatcher> moduleDispatcherProvider,
      Provider<GetHomesDataMapper> getHomesDataMapperProvider,
      Provider<GetStatusDataMapper> getStatusDataMapperProvider) {
    return new KitModule_ProvideBaseKitHandlerRegistrarFactory(module, contextProvider, baseDataNotifierProvider, baseDataDispatcherProvider, homesDispatcherProvider, homeDispatcherProvider, roomsDispatcherProvider, roomDispatcherProvider, moduleDispatcherProvider, getHomesDataMapperProvider, getStatusDataMapperProvider);
  }

  /**
   * Static so a caller that already holds all ten collaborators can get a registrar, with the same
   * null check, without providers.
   */
  public static HandlerRegistrar proxyProvideBaseKitHandlerRegistrar(KitModule instance,
      Context context, BaseDataNotifier baseDataNotifier,
      BaseDataDispatcher baseDataDispatcher, HomesDispatcher homesDispatcher,
      HomeDispatcher homeDispatcher, RoomsDispatcher roomsDispatcher,
      RoomDispatcher roomDispatcher, ModuleDispatcher moduleDispatcher,
      GetHomesDataMapper getHomesDataMapper, GetStatusDataMapper getStatusDataMapper) {
    // createSimulationRegistrar is called on the KitModule class, not on instance, so the result
    // depends only on the ten collaborators passed in.
    return Preconditions.checkNotNull(KitModule.createSimulationRegistrar(context, baseDataNotifier, baseDataDispatcher, homesDispatcher, homeDispatcher, roomsDispatcher, roomDispatcher, moduleDispatcher, getHomesDataMapper, getStatusDataMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
