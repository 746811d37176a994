/*
 * Supplies a RoomFilterManager for injection by resolving an Android Context from its provider and
 * passing it to the module's roomFilterManager(Context). get() goes through the static proxy,
 * which also rejects a null result, and nothing is stored between calls.
 */
package com.dordatix.base.netflux;

import android.content.Context;

import com.dordatix.base.filter.RoomFilterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_RoomFilterManagerFactory implements Factory<RoomFilterManager> {
  private final BaseNetfluxModuleDefault module;
  private final Provider<Context> contextProvider;

  public BaseNetfluxModuleDefault_RoomFilterManagerFactory(BaseNetfluxModuleDefault module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomFilterManager get() {
    // The Context comes from the provider at each call, so this factory keeps no Context of its
    // own.
    return proxyRoomFilterManager(module, contextProvider.get());
  }

  public static BaseNetfluxModuleDefault_RoomFilterManagerFactory create(
      BaseNetfluxModuleDefault module, Provider<Context> contextProvider) {
    return new BaseNetfluxModuleDefault_RoomFilterManagerFactory(module, contextProvider);
  }

  public static RoomFilterManager proxyRoomFilterManager(BaseNetfluxModuleDefault instance,
      Context context) {
    return Preconditions.checkNotNull(instance.roomFilterManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
