/*
 * Dagger factory that obtains the StorageManager from KitModule.storageManager for the injected
 * Context, and fails with a NullPointerException if the module returns null.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_StorageManagerFactory implements Factory<StorageManager> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  public KitModule_StorageManagerFactory(KitModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageManager get() {
    // The Context provider is queried and the module method called again on every get(), so
    // whether one StorageManager is shared depends on how this binding is scoped.
    return proxyStorageManager(module, contextProvider.get());
  }

  public static KitModule_StorageManagerFactory create(KitModule module,
      Provider<Context> contextProvider) {
    return new KitModule_StorageManagerFactory(module, contextProvider);
  }

  public static StorageManager proxyStorageManager(KitModule instance, Context context) {
    // The checkNotNull turns a null StorageManager into an immediate exception with this message.
    return Preconditions.checkNotNull(instance.storageManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
