/*
 * Supplies a RoomsDispatcher for injection from two dependencies, a RoomDispatcher and a HomeApi,
 * both requested from their providers on each get(). The static proxy passes them to the module's
 * roomsDispatcher(RoomDispatcher, HomeApi) and throws NullPointerException if the module returns
 * null.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_RoomsDispatcherFactory implements Factory<RoomsDispatcher> {
  private final BaseNetfluxModuleDefault module;
  private final Provider<RoomDispatcher> roomDispatcherProvider;
  private final Provider<HomeApi> homeApiProvider;

  public BaseNetfluxModuleDefault_RoomsDispatcherFactory(BaseNetfluxModuleDefault module,
      Provider<RoomDispatcher> roomDispatcherProvider, Provider<HomeApi> homeApiProvider) {
    this.module = module;
    this.roomDispatcherProvider = roomDispatcherProvider;
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public RoomsDispatcher get() {
    // Java evaluates arguments left to right, so the RoomDispatcher is resolved before the
    // HomeApi; a failure in the first means the second is never requested.
    return proxyRoomsDispatcher(module, roomDispatcherProvider.get(), homeApiProvider.get());
  }

  public static BaseNetfluxModuleDefault_RoomsDispatcherFactory create(
      BaseNetfluxModuleDefault module, Provider<RoomDispatcher> roomDispatcherProvider,
      Provider<HomeApi> homeApiProvider) {
    return new BaseNetfluxModuleDefault_RoomsDispatcherFactory(module, roomDispatcherProvider, homeApiProvider);
  }

  public static RoomsDispatcher proxyRoomsDispatcher(BaseNetfluxModuleDefault instance,
      RoomDispatcher roomDispatcher, HomeApi homeApi) {
    return Preconditions.checkNotNull(instance.roomsDispatcher(roomDispatcher, homeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
