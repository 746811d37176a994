/*
 * Supplies a RoomDispatcher for injection by resolving a HomeApi from its provider and handing it
 * to the module's roomDispatcher(HomeApi). The static proxy holds the call and the null check, so
 * it can be used with an already resolved HomeApi; get() keeps nothing between calls.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_RoomDispatcherFactory implements Factory<RoomDispatcher> {
  private final BaseNetfluxModuleDefault module;
  private final Provider<HomeApi> homeApiProvider;

  public BaseNetfluxModuleDefault_RoomDispatcherFactory(BaseNetfluxModuleDefault module,
      Provider<HomeApi> homeApiProvider) {
    this.module = module;
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public RoomDispatcher get() {
    // The HomeApi is requested from the provider on each get(), before the module runs.
    return proxyRoomDispatcher(module, homeApiProvider.get());
  }

  public static BaseNetfluxModuleDefault_RoomDispatcherFactory create(
      BaseNetfluxModuleDefault module, Provider<HomeApi> homeApiProvider) {
    return new BaseNetfluxModuleDefault_RoomDispatcherFactory(module, homeApiProvider);
  }

  public static RoomDispatcher proxyRoomDispatcher(BaseNetfluxModuleDefault instance,
      HomeApi homeApi) {
    return Preconditions.checkNotNull(instance.roomDispatcher(homeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
