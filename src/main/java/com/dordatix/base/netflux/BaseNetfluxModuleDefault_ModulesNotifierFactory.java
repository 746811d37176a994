/*
 * Supplies a ModulesNotifier for injection: get() forwards to the static proxy, which asks the
 * held module for modulesNotifier() and rejects a null result. No instance is kept here, so each
 * get() calls the module again.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.ModulesNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_ModulesNotifierFactory implements Factory<ModulesNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_ModulesNotifierFactory(BaseNetfluxModuleDefault module) {
    this.module = module;
  }

  @Override
  public ModulesNotifier get() {
    return proxyModulesNotifier(module);
  }

  public static BaseNetfluxModuleDefault_ModulesNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_ModulesNotifierFactory(module);
  }

  public static ModulesNotifier proxyModulesNotifier(BaseNetfluxModuleDefault instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.modulesNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
